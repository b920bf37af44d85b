/*
 * Wraps the FundInfo list built by LoadFundConfigApi.parseFunds; funds is null until assigned.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

public class FundConfigsResponse {

    public ArrayList<FundInfo> funds;
}
