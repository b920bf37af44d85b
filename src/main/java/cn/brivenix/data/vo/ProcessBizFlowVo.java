/*
 * Response wrapper whose Body reports four integers: certStatus, carrierStatus, zfbStatus and
 * cardStatus.
 */
package cn.brivenix.data.vo;

public class ProcessBizFlowVo extends BaseVo {
    public Body body;

    public class Body {
        public int certStatus;
        public int carrierStatus;
        public int zfbStatus;
        public int cardStatus;
    }
}
