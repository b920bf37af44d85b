/*
 * Downloads the fund city list with an API-key header and converts the JSON array into FundInfo
 * entries. It stores the raw reply in site preferences whenever the whole array parses. loadFunds
 * runs the request and discards the parsed result. parseFunds, unlike parseBanks, has no switch to
 * skip saving, so every successful parse rewrites the stored copy.
 */
package com.ralvetec.client.restapi;

import com.ralvetec.client.commom.GlobalParams;
import com.ralvetec.client.http.HttpUrlConnection;
import com.ralvetec.client.model.FundConfigsResponse;
import com.ralvetec.client.model.FundInfo;
import com.ralvetec.client.tasks.model.SitePerferenceMgr;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadFundConfigApi {

    public static void loadFunds(){

        HttpUrlConnection.getInstance();

        HashMap<String,String>  headers = new HashMap<String,String>();
        headers.put("Authorization",
                "apikey " + GlobalParams.getInstance().getParam().getApiKey());
        String response = HttpUrlConnection.get(
                "https://api.config-service.example/fund/v1/fund/city-list", headers);
        // A null reply makes parseFunds return null without saving anything.
        LoadFundConfigApi.parseFunds(response);
    }

    public static FundConfigsResponse parseFunds(String response){

         if(response!=null){
             try {
                 FundConfigsResponse     fundConfig=new FundConfigsResponse();
                 ArrayList<FundInfo> funds=new ArrayList<FundInfo>();
                 JSONArray datas = new JSONArray(response);
                 for (int j = 0; j < datas.length(); ++j) {
                     FundInfo  fundInfo =new FundInfo();
                     JSONObject fund = datas.getJSONObject(j);
                     // Status is read before the city name no matter where the keys sit in the
                     // JSON, because the name suffix below depends on it.
                     if (fund.has("status")) {
                         fundInfo.setStatus(fund.getInt("status"));
                     }
                     if (fund.has("tips")) {
                         fundInfo.setTips(fund.getString("tips"));
                     }
                     if (fund.has("area_code")) {
                         fundInfo.setAreaCode(fund.getString("area_code"));
                     }
                     if (fund.has("city_name")) {
                         // {"status":1,"city_name":"杭州"} gives 杭州(正在维护中), while any other status
                         // keeps the plain name; if city_name is absent the name stays empty.
                         if (fundInfo.getStatus() == 1)
                             fundInfo.setCityName(fund.getString("city_name") + "(正在维护中)");
                         else 
                             fundInfo.setCityName(fund.getString("city_name"));
                     }
                     // Remark is always reset to empty, whatever the JSON holds.
                     fundInfo.setRemark("");

                     funds.add(fundInfo);

                 }
                 fundConfig.funds=funds;
                 // Reached only when all elements parsed; a JSONException skips the save and
                 // returns null.
                 SitePerferenceMgr.putString("moxie_sdk_all_fund_config",response);

                 return fundConfig;
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }
            return null;
    }
}
