/*
 * Callback a view implements to show the state of each auth step.
 */
package cn.brivenix.activity.iview;

public interface IAuthCenterView {
    /**
     * 显示认证信息
     *
     * @param step 各认证步骤的状态
     */
    void showAuthSteps(Integer... step);
}
