package cn.brivenix.present;

/**
 * One verification step's detail, and its retry.
 */
public interface IAuthStatePresent {

    /** Loads the step's detail: "cert", "bank", "carrier" or "zfb". */
    void requestAuthDetail(String authType);

    /** As IGetAuthCenterPresent.requestPermissions. */
    void requestPermissions(int requestCode, String... permissions);
}
