package cn.brivenix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AliWebActivity$1 extends Handler {
	final AliWebActivity activity;
	AliWebActivity$1(
		final AliWebActivity activity
	) {
		this.activity = activity;
	}
	
	@Override public void handleMessage(
		Message msg
	) {
		int what = msg.what;
		switch (what) {
			case 0:
			{
				Toast.makeText(activity, "保存失败，请重试！", Toast.LENGTH_SHORT).show();
				break;
			}
			case 1:
			{
				Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
