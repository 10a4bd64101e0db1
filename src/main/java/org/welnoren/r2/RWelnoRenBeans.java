package org.welnoren.r2;

public class RWelnoRenBeans {
    /**
     * Spring bean name under which RWelnoRenModel is registered.
     */
    public static final String R_WELNOREN_BEAN = "rWelnoRen";
}
