package cn.brivenix.activity;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ProcessBizFlowParam;
import cn.brivenix.data.vo.ProcessBizFlowVo;
import cn.brivenix.services.https.NetReq;

class AliWebActivity$4 extends NetReq.NetCall {
	final AliWebActivity activity;
	AliWebActivity$4(
		final AliWebActivity activity
	) {
		this.activity = activity;
	}
	
	@Override public void back(
		BaseParam param
	) {
		ProcessBizFlowParam tempParam = (ProcessBizFlowParam) param;
		handleResult(tempParam);
	}

	public void handleResult(
		ProcessBizFlowParam param
	) {
		ProcessBizFlowVo.Body body = ((ProcessBizFlowVo) param.data).body;
		Integer[] integers = {body.certStatus, body.cardStatus, body.carrierStatus, body.zfbStatus};
	}
}
