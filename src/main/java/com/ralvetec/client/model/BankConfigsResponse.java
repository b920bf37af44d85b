/*
 * Wraps the BankInfo list built by LoadBankConfigApi.parseBanks; banks is null until assigned.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

public class BankConfigsResponse {

    public ArrayList<BankInfo> banks;
}
