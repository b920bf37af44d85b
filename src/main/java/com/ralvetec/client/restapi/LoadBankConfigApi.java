/*
 * Fetches the bank configuration list over HTTP with an API-key header and turns the JSON array
 * reply into BankInfo objects. It can also store the raw reply in site preferences. loadBanks runs
 * the whole path but discards the parsed result, so its lasting effect is the stored copy.
 * parseBanks can also be called alone with a cached string and isSave false, which rebuilds the
 * list without writing it back.
 */
package com.ralvetec.client.restapi;

import com.ralvetec.client.commom.GlobalParams;
import com.ralvetec.client.http.HttpUrlConnection;
import com.ralvetec.client.model.BankConfigsResponse;
import com.ralvetec.client.model.BankInfo;
import com.ralvetec.client.tasks.model.SitePerferenceMgr;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBankConfigApi {

    public static void loadBanks(){

        // The returned instance is not kept; the request below goes through the static get.
        HttpUrlConnection.getInstance();

        HashMap<String,String>  headers = new HashMap<String,String>();
        // The header value is the word apikey, one space, then the key taken from the global
        // params.
        headers.put("Authorization",
                "apikey " + GlobalParams.getInstance().getParam().getApiKey());
        String response = HttpUrlConnection.get(
                "https://api.config-service.example/conf/api/v2/banks", headers);
        // If get returns null, parseBanks returns null and nothing is saved.
        LoadBankConfigApi.parseBanks(response, true);
    }

    public static BankConfigsResponse parseBanks(String response,boolean isSave){

         if(response!=null){
             try {
                 BankConfigsResponse     bankConfig=new BankConfigsResponse();
                 ArrayList<BankInfo> banks=new ArrayList<BankInfo>();
                 // A reply that is not a JSON array throws JSONException here, and the method
                 // returns null.
                 JSONArray datas = new JSONArray(response);
                 for (int j = 0; j < datas.length(); ++j) {
                     JSONObject bank = datas.getJSONObject(j);
                     BankInfo  bankInfo =new BankInfo();
                     // bankID is read first and bankId second, so when both appear the latter
                     // wins: {"bankID":3,"bankId":5} gives 5.
                     if (bank.has("bankID")) {
                         bankInfo.setBankId(bank.getInt("bankID"));
                     }
                     if (bank.has("bankId")) {
                         bankInfo.setBankId(bank.getInt("bankId"));
                     }
                     if (bank.has("bankName")) {
                         bankInfo.setBankName(bank.getString("bankName"));
                     }
                     if (bank.has("fullName")) {
                         bankInfo.setFullName(bank.getString("fullName"));
                     }
                     if (bank.has("simpleName")) {
                         bankInfo.setSimpleName(bank.getString("simpleName"));
                     }
                     if (bank.has("logo")) {
                         bankInfo.setLogo(bank.getString("logo"));
                     }
                     if (bank.has("shortTel")) {
                         bankInfo.setShortTel(bank.getString("shortTel"));
                     }
                     if (bank.has("longTel")) {
                         bankInfo.setLongTel(bank.getString("longTel"));
                     }
                     if (bank.has("maxFreePeroid")) {
                         bankInfo.setMaxFreePeroid(bank.getInt("maxFreePeroid"));
                     }
                     if (bank.has("bankType")) {
                         bankInfo.setBankType(bank.getInt("bankType"));
                     }
                     if (bank.has("status")) {
                         bankInfo.setStatus(bank.getInt("status"));
                     }
                     // An entry that has none of the keys is still added, with bankId 0 and null
                     // strings.
                     banks.add(bankInfo);
                 }
                 bankConfig.banks=banks;
                 // The raw text is saved only after every element has parsed. A bad element
                 // therefore leaves the previously stored copy unchanged, and an empty array "[]"
                 // is saved.
                 if(isSave){
                     SitePerferenceMgr.putString("moxie_sdk_all_bank_config",response);
                 }
                 return bankConfig;
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }
            return null;
    }
}
