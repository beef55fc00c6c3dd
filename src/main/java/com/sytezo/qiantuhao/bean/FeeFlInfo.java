package com.sytezo.qiantuhao.bean;

import java.io.Serializable;

/** A withdrawal fee step of accinfo's fee_f1: amounts over qujian1 up to qujian2 cost feiyong. */
public class FeeFlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public float qujian1;
    public float qujian2;
    public float feiyong;
}
