/*
 * Callback that hands one GetAuthDetailVo to a view for display.
 */
package cn.brivenix.activity.iview;

import cn.brivenix.data.vo.GetAuthDetailVo;

public interface IAuthStateView {
    void showAuthDetail(GetAuthDetailVo data);
}
