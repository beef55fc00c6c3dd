/*
 * Gathers fixed app-wide values: identifier strings, a long setting, an empty list, image resource
 * ids, short string constants and tab indexes, grouped into nested classes that share no state and
 * hold no logic.
 */
package com.sytezo.qiantuhao.constants;

import com.sytezo.qiantuhao.R;

import java.util.Arrays;
import java.util.List;

public class Constants
{
  public static final String APP_SHORT_NAME = "rozo360";
  public static final String BASE_PACKAGE = "com.rd.rozo360";
  public static final String CHANNEL = "wandoujia";
  public static final long GESTURE_TIME = 300000L;
  /**
   * Arrays.asList() with no arguments yields an empty fixed-size list, so contains checks are
   * always false and add or remove throw UnsupportedOperationException.
   */
  public static final List<String> needLoginActivity = Arrays.asList();

  public static class Config
  {
    /**
     * All three image ids refer to the same drawable, so an empty URI, a failed load and an
     * in-progress load show the identical image.
     */
    public static final int IMG_FOR_EMPTYURI = R.drawable.white_bg;
    public static final int IMG_ON_FAIL = R.drawable.white_bg;
    public static final int IMG_ON_LOADING = R.drawable.white_bg;
    public static final String Main_login_out = "login_out";
    public static final String Main_login_success = "login_success";
    public static final String SEND_MRCODE_NUM = "mobile";
    public static final int SHOW_FLAG = 2;
    public static final String SHP_PASS = "password";
    public static final String SHP_PASS_NEED = "password_on_off";
    public static final String SHP_SID = "sid";
    public static final String SHP_TIME_CREATE_TOKEN = "time_create_token";
    public static final String SHP_TOKEN = "token";
    public static final String SHP_TOKEN_EXPIRES = "expires";
    public static final String SHP_TOKEN_START = "start";
    public static final String SHP_UID = "uid";
    /**
     * "username" and "user_name" are distinct strings, so a value written under one is not found
     * under the other.
     */
    public static final String SHP_USERNAME = "username";
    public static final String SHP_USER_NAME = "user_name";
  }

  public static final class MenuIndex
  {
    /**
     * Indexes are declared out of numeric order: MYPRO is 2 and MORE is 3, together covering 0 to
     * 3 without gaps.
     */
    public static final int HOME_FRAGMENT_INDEX = 0;
    public static final int LOANLIST_FRAGMENT_INDEX = 1;
    public static final int MORE_FRAGMENT_INDEX = 3;
    public static final int MYPRO_FRAGMENT_INDEX = 2;
  }
}
