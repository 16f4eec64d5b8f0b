package com.miroren.charge.app.common;

/**
 * Request and result codes of startActivityForResult shared by the screens (kept clear of the
 * literal codes the screens use and of the permission codes).
 */
public class CommonRequestCode {

    public static final int TO_LOGIN = 2001;
    public static final int REQUEST_CAMERA = 2002;
    public static final int REQUEST_PHOTO = 2003;
    public static final int REQUEST_PHOTO_REQUEST_CUT = 2004;
    public static final int REQUEST_SEARCH_ADDRESS = 2005;
    public static final int REQUEST_EDIT_COMMON_ADDRESS = 2006;
    public static final int REQUEST_ADD_COMMON_ADDRESS = 2007;
    public static final int REQUEST_RECHARGE = 2008;
    public static final int REQUEST_TO_CHARGING = 2009;
    public static final int RESULT_FROM_CHARGING = 2010;
    public static final int REQUEST_ADD_INVOICE_TITLE_OR_ADDRESS_MAIL = 2011;
    public static final int REQUEST_BIND_CARD = 2012;
    public static final int REQUEST_TO_SEARCH_RESULT = 2013;
}
