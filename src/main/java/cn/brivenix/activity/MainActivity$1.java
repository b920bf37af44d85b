package cn.brivenix.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener; only the open event does work. It refreshes the header views from the current
 * user data each time the drawer opens.
 */
class MainActivity$1 implements DrawerLayout.DrawerListener {
  final MainActivity this$0;

  MainActivity$1(final MainActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onDrawerClosed(final View view) {
  }

  @Override
  public void onDrawerOpened(final View view) {
    // The same header views that onStart gives setUserInfo.
    this.this$0.checkDataService.setUserInfo(this.this$0.ivMyAvatar, this.this$0.loginNormal, this.this$0.tvRealnameNoramal, this.this$0.tvTel, this.this$0.tvAuthenticationIng, this.this$0.rlMeBack);
  }

  @Override
  public void onDrawerSlide(final View view, final float n) {
  }

  @Override
  public void onDrawerStateChanged(final int n) {
  }
}
