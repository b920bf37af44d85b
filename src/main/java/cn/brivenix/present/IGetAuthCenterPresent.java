package cn.brivenix.present;

import cn.brivenix.data.param.ProcessBizFlowParam;

/**
 * 认证中心: the verification steps' states and the start of each step.
 */
public interface IGetAuthCenterPresent {

    /** Sends the business-flow operation; the steps' states come back to the view. */
    void processBizFlow(ProcessBizFlowParam param);

    /**
     * Asks for the permissions, then starts the step: 1 carrier (contacts first), 2 identity,
     * 3 Alipay authorisation.
     */
    void requestPermissions(int requestCode, String... permissions);

    /** Reloads the logged-in user. */
    void loadCustInfo();
}
