/*
 * Holds absolute HTTPS addresses as strings, one public static field per endpoint or page, all on
 * a single host. Most point into one PHP script under an App or a NewApp path segment. A few use
 * an Auth segment, and the rest are static pages. The fields are not final, so they are not
 * compile-time constants: every reader fetches the current value at run time. Any code can
 * reassign one, and that changes what all later readers get.
 */
package com.sytezo.qiantuhao.constants;

/**
 * Has only static fields and needs no instance, though the implicit public constructor still
 * allows creating one.
 */
public class URLConstants
{
  /**
   * Entries ending in .html are fixed pages that sit outside the PHP script path, unlike the
   * script actions.
   */
  public static String about = "https://www.lendplatform.example/ind/app/about/about.html";
  public static String accinfo_url = "https://www.lendplatform.example/index_wx.php/App/accinfo";
  public static String art_list = "https://www.lendplatform.example/index_wx.php/App/artlist";
  public static String authenticateUrl = "https://www.lendplatform.example/index_wx.php/App/personidInfo";
  public static String autocfg = "https://www.lendplatform.example/index_wx.php/App/autocfg";
  /**
   * autocfgsave and getAutocfgsave_url are equal strings but separate fields, so a change to one
   * is not mirrored in the other.
   */
  public static String autocfgsave = "https://www.lendplatform.example/index_wx.php/App/autocfgsave";
  /**
   * Unlike the rest, this value ends in a slash, so it works as a directory prefix to which a file
   * name can be appended directly.
   */
  public static String bank_list_img = "https://www.lendplatform.example//page/images/mbank/";
  public static String binfo_url = "https://www.lendplatform.example/index_wx.php/App/binfo";
  /**
   * binfo_url uses App/binfo, while binfo_url_new and newxf_binfo both hold the same NewApp/binfo
   * address; editing one of those two leaves the other unchanged.
   */
  public static String binfo_url_new = "https://www.lendplatform.example/index_wx.php/NewApp/binfo";
  public static String binfo_url_new_taste = "https://www.lendplatform.example/index_wx.php/NewApp/tyb_binfo";
  public static String blist_url = "https://www.lendplatform.example/index_wx.php/App/blist";
  public static String bound_card = "https://www.lendplatform.example/index_wx.php/App/bankinfoSave";
  /**
   * check_auth ends in myInfo while myinfoUrl ends in myinfo; the paths differ only in letter
   * case, and because URL paths may be case-sensitive they should not be treated as
   * interchangeable.
   */
  public static String check_auth = "https://www.lendplatform.example/index_wx.php/App/myInfo";
  public static String checkuser = "https://www.lendplatform.example/index_wx.php/App/checkuser";
  /**
   * card_phoneCode and doApiPayReq hold the same address, so both reach one endpoint; reassigning
   * either field at run time does not update the other.
   */
  public static String card_phoneCode = "https://www.lendplatform.example/index_wx.php/App/phoneCode";
  public static String doApiPay = "https://www.lendplatform.example/index_wx.php/App/mpaycz";
  public static String doApiPayReq = "https://www.lendplatform.example/index_wx.php/App/phoneCode";
  public static String edit_login = "https://www.lendplatform.example/index_wx.php/App/editpwd";
  public static String edit_tran = "https://www.lendplatform.example/index_wx.php/App/cppasswd";
  public static String fxkz = "https://www.lendplatform.example/ind/app/about/fxkz.html";
  public static String findpw = "https://www.lendplatform.example/index_wx.php/App/mresetpwd";
  public static String flowlist = "https://www.lendplatform.example/index_wx.php/App/flowlist";
  /**
   * get_accessToken and updatesid use the Auth segment rather than App or NewApp.
   */
  public static String get_accessToken = "https://www.lendplatform.example/index_wx.php/Auth/accessToken";
  public static String get_passed = "https://www.lendplatform.example/index_wx.php/App/passsed";
  public static String get_version = "https://www.lendplatform.example/index_wx.php/App/version";
  public static String get_zhuanketi = "https://www.lendplatform.example/index_wx.php/App/zhuanketi";
  public static String getAreaList = "https://www.lendplatform.example/index_wx.php/App/area";
  public static String getAutocfgsave_url = "https://www.lendplatform.example/index_wx.php/App/autocfgsave";
  public static String getChannelBankList = "https://www.lendplatform.example/index_wx.php/App/getChannelBankList";
  public static String getMyChannelBankList = "https://www.lendplatform.example/index_wx.php/App/getMyChannelBankList";
  public static String getPayChannel = "https://www.lendplatform.example/index_wx.php/App/getPayChannel";
  public static String getcd = "https://www.lendplatform.example/index_wx.php/App/getcd";
  public static String help = "https://www.lendplatform.example/ind/app/help.html";
  public static String index = "https://www.lendplatform.example/index_wx.php/App/tot";
  public static String load_bankcard = "https://www.lendplatform.example/index_wx.php/App/bankcard";
  public static String load_bankcfg = "https://www.lendplatform.example/index_wx.php/App/bankcfg";
  public static String load_order_bankcard = "https://www.lendplatform.example/index_wx.php/App/validCards";
  public static String login = "https://www.lendplatform.example/index_wx.php/App/login";
  public static String mrcode = "https://www.lendplatform.example/index_wx.php/App/mrcode";
  public static String mrscode = "https://www.lendplatform.example/index_wx.php/App/mrscode";
  public static String my_transferlist = "https://www.lendplatform.example/index_wx.php/App/my_transferlist";
  public static String cancel_transfer = "https://www.lendplatform.example/index_wx.php/App/cancel_transfer";
  /**
   * myhongbao and newmyhongbao share the action name myTenderHongBao and differ only in the App or
   * NewApp segment.
   */
  public static String myhongbao = "https://www.lendplatform.example/index_wx.php/App/myTenderHongBao";
  /**
   * myinfo and myinfoUrl are different addresses despite the similar names: myinfo uses
   * NewApp/tyb_myinfo, while myinfoUrl uses App/myinfo.
   */
  public static String myinfo = "https://www.lendplatform.example/index_wx.php/NewApp/tyb_myinfo";
  public static String myinfoUrl = "https://www.lendplatform.example/index_wx.php/App/myinfo";
  public static String newhongbao = "https://www.lendplatform.example/index_wx.php/NewApp/getNewRedList";
  /**
   * user_auth and new_user_auth_recharge share the personid action name but differ in segment, App
   * versus NewApp, so they are different addresses.
   */
  public static String new_user_auth_recharge = "https://www.lendplatform.example/index_wx.php/NewApp/personid";
  /**
   * index and newindex differ in both segment and action: App/tot versus NewApp/tyb_tot.
   */
  public static String newindex = "https://www.lendplatform.example/index_wx.php/NewApp/tyb_tot";
  public static String newmyhongbao = "https://www.lendplatform.example/index_wx.php/NewApp/myTenderHongBao";
  public static String newxf_binfo = "https://www.lendplatform.example/index_wx.php/NewApp/binfo";
  public static String payczlist = "https://www.lendplatform.example/index_wx.php/App/payczlist";
  public static String recover_list = "https://www.lendplatform.example/index_wx.php/NewApp/recover_list";
  public static String register = "https://www.lendplatform.example/index_wx.php/App/register";
  public static String rblis = "https://www.lendplatform.example/index_wx.php/App/rblist";
  public static String rechargeList = "https://www.lendplatform.example/index_wx.php/NewApp/rechargeList";
  public static String redeem_detail_url = "https://www.lendplatform.example/index_wx.php/NewApp/zsb_info";
  public static String redeem_url = "https://www.lendplatform.example/index_wx.php/NewApp/zsb_list";
  public static String redemption_url = "https://www.lendplatform.example/index_wx.php/NewApp/zsb_redemption";
  public static String resetPaypwd = "https://www.lendplatform.example/index_wx.php/App/resetPaypwd";
  public static String service = "https://www.lendplatform.example/ind/app/h5/xys.html";
  public static String share_frd = "https://www.lendplatform.example/index_wx.php/App/sharetjr";
  public static String share_gconfig = "https://www.lendplatform.example/index_wx.php/App/gconfig";
  public static String shequ = "https://www.lendplatform.example/forum/forum.php";
  public static String submit = "https://www.lendplatform.example/index_wx.php/App/feedback";
  public static String submit_transfer = "https://www.lendplatform.example/index_wx.php/App/submit_transfer";
  public static String taste_url = "https://www.lendplatform.example/index_wx.php/NewApp/tyb_tender";
  public static String tender_url = "https://www.lendplatform.example/index_wx.php/App/tender";
  public static String tracom_url = "https://www.lendplatform.example/index_wx.php/App/create_transfer";
  public static String trainfo_url = "https://www.lendplatform.example/index_wx.php/App/my_willtransferbase";
  public static String txapylist = "https://www.lendplatform.example/index_wx.php/App/txapylist";
  public static String updatesid = "https://www.lendplatform.example/index_wx.php/Auth/sid";
  public static String user_auth = "https://www.lendplatform.example/index_wx.php/App/personid";
  public static String vip = "https://www.lendplatform.example/ind/app/vip8.html";
  public static String vote_biddetail = "https://www.lendplatform.example/index_wx.php/NewApp/vote_biddetail";
  public static String vote_list = "https://www.lendplatform.example/index_wx.php/NewApp/vote_list";
  public static String withdraw_Cancel = "https://www.lendplatform.example/index_wx.php/NewApp/withdraw_Cancel";
  public static String withdraw_url = "https://www.lendplatform.example/index_wx.php/NewApp/txapy";
  /**
   * withdrawList and withdraw_url are distinct: one ends in NewApp/withdraw and the other in
   * NewApp/txapy, while txapylist uses App/txapylist.
   */
  public static String withdrawList = "https://www.lendplatform.example/index_wx.php/NewApp/withdraw";
  public static String zjaq = "https://www.lendplatform.example/ind/app/about/zjaq.html";
  /**
   * zqbid_url and zqblist differ in both segment and action despite the similar names: App/zqblist
   * versus NewApp/my_dsblist.
   */
  public static String zqbid_url = "https://www.lendplatform.example/index_wx.php/App/zqblist";
  public static String zqblist = "https://www.lendplatform.example/index_wx.php/NewApp/my_dsblist";
  /**
   * Shares the App segment with bound_card but names a different action, so the two are not
   * interchangeable.
   */
  public static String bindCardReq = "https://www.lendplatform.example/index_wx.php/App/bindCardReq";
}
