package cn.brivenix.data.param;

import java.util.ArrayList;

public class EmergencyContactParam extends BaseParam {
    /**
     * persons is serialized as a list of PhoneParam objects.
     */
    public final String interId = "toa.submitElinkman";
    public String custId;
    public ArrayList<PhoneParam> persons;
}
