/*
 * One public static String field per tracking event, with most values spelled the same as the
 * field's own name. The fields are not final, so any code can reassign an event name while the app
 * runs, and later reads of that field get the new value. Every name starts with s_ and continues
 * in underscore-separated segments. Blank lines split the list into four groups whose members
 * share leading segments.
 */
package com.android.medicine.bean;

/**
 * 诸葛IO统计事件名
 */
public class ZhuGeIOStatistics {

    /**
     * The first group holds names whose second segment is dd, wd, tj, sy, xx and others. Names
     * with the same second segment, like s_dd_qb, s_dd_ycxp and s_dd_wcxp, sit on adjacent lines,
     * so a new name with that segment belongs beside them.
     */
    public static String s_wdewm_bcewm = "s_wdewm_bcewm";
    public static String s_dd_qb = "s_dd_qb";
    public static String s_dd_ycxp = "s_dd_ycxp";
    public static String s_dd_wcxp = "s_dd_wcxp";
    public static String s_ddxq_hyxq = "s_ddxq_hyxq";
    public static String s_wyhd_lb = "s_wyhd_lb";
    public static String s_bdxx_fx = "s_bdxx_fx";
    public static String s_spxq_fx = "s_spxq_fx";
    public static String s_spxq_scewm = "s_spxq_scewm";
    public static String s_mdhb_fx = "s_mdhb_fx";
    public static String s_yhq_fx = "s_yhq_fx";
    public static String s_yhq_zsjl = "s_yhq_zsjl";
    public static String s_scdl_cx = "s_scdl_cx";
    public static String s_scdl_gb = "s_scdl_gb";
    public static String s_scdl_zqjf = "s_scdl_zqjf";
    public static String s_rcjf_cx = "s_rcjf_cx";
    public static String s_rcjf_gb = "s_rcjf_gb";
    public static String s_rcjf_jx = "s_rcjf_jx";
    public static String s_wd_jfsc = "s_wd_jfsc";
    public static String s_jfsc_dhjl = "s_jfsc_dhjl";
    public static String s_wdjs_jfmx = "s_jfsc_dhjl";
    public static String s_wd_qd = "s_wd_qd";
    public static String s_wd_jj = "s_wd_jj";
    public static String s_wd_jjsc = "s_wd_jjsc";
    public static String s_wd_wdyj = "s_wd_wdyj";
    public static String s_wd_ewm = "s_wd_ewm";
    public static String s_wd_shdz = "s_wd_shdz";
    public static String s_wd_fwrx = "s_wd_fwrx";
    public static String s_wd_yjfk = "s_wd_yjfk";
    public static String s_tj_ddtj = "s_tj_ddtj";
    public static String s_tj_spxstj = "s_tj_spxstj";
    public static String s_tj_yhqtj = "s_tj_yhqtj";
    public static String s_tj_hdtj = "s_tj_hdtj";
    public static String s_tj_ygfxtj = "s_tj_ygfxtj";
    public static String s_tj_hyyxtj = "s_tj_hyyxtj";
    public static String s_tj_ygzhtj = "s_tj_ygzhtj";
    /**
     * s_dlan is the only name in this group with a single segment after the s_ prefix.
     */
    public static String s_dlan = "s_dlan";
    public static String s_sy_xx = "s_sy_xx";
    public static String s_xx_tz = "s_xx_tz";
    public static String s_xxtz_qb = "s_xxtz_qb";
    public static String s_xxtz_lb = "s_xxtz_lb";
    public static String s_xx_dd = "s_xx_dd";
    public static String s_ddxx_qb = "s_ddxx_qb";
    public static String s_ddxx_lb = "s_ddxx_lb";
    /**
     * These s_sy_ names continue the s_sy_xx name above; the tab entries run from s_sy_tabsy to
     * s_sy_tabwd.
     */
    public static String s_sy_banner = "s_sy_banner";
    public static String s_sy_jfph = "s_sy_jfph";
    public static String s_sy_bdxx = "s_sy_bdxx";
    public static String s_sy_yxhd = "s_sy_yxhd";
    public static String s_sy_hyyx = "s_sy_hyyx";
    public static String s_sy_hy = "s_sy_hy";
    public static String s_sy_tabsy = "s_sy_tabsy";
    public static String s_sy_tabdd = "s_sy_tabdd";
    public static String s_sy_tabsp = "s_sy_tabsp";
    public static String s_sy_tabtj = "s_sy_tabtj";
    public static String s_sy_tabwd = "s_sy_tabwd";
    public static String s_sy_gg = "s_sy_gg";
    public static String s_sy_gyp = "s_sy_gyp";
    public static String s_sy_wyhd = "s_sy_wyhd";

    /**
     * The second group covers s_hyyx_ names, including the three-segment s_hyyx_xzhy_xyb and six
     * s_hyyx_xzyx_ names, then four s_hyxq_ names and s_fxhb_jryf.
     */
    public static String s_hyyx_ss = "s_hyyx_ss";
    public static String s_hyyx_hyfl = "s_hyyx_hyfl";
    public static String s_hyyx_zzyx = "s_hyyx_zzyx";
    public static String s_hyyx_xzhy_xyb = "s_hyyx_xzhy_xyb";
    public static String s_hyyx_xzyx_xzyhq = "s_hyyx_xzyx_xzyhq";
    public static String s_hyyx_xzyx_yhqtj = "s_hyyx_xzyx_yhqtj";
    public static String s_hyyx_xzyx_xzsp = "s_hyyx_xzyx_xzsp";
    public static String s_hyyx_xzyx_sqytj = "s_hyyx_xzyx_sqytj";
    public static String s_hyyx_xzyx_xzmdhb = "s_hyyx_xzyx_xzmdhb";
    public static String s_hyyx_xzyx_mdhbtj = "s_hyyx_xzyx_mdhbtj";
    public static String s_hyxq_sj = "s_hyxq_sj";
    public static String s_hyxq_bj = "s_hyxq_bj";
    public static String s_hyxq_dd = "s_hyxq_dd";
    public static String s_hyxq_pj = "s_hyxq_pj";
    public static String s_fxhb_jryf = "s_fxhb_jryf";

    /**
     * The third group opens with names under s_qz_, s_zx_, s_wdq_, s_rmt_ and s_qbqz_, then nine
     * s_sjq_ names. The nine s_sjq_ suffixes are the same ones used by s_ggq_ just below.
     */
    public static String s_qz_cx = "s_qz_cx";
    public static String s_zx_cx = "s_zx_cx";
    public static String s_wdq_cx = "s_wdq_cx";
    public static String s_rmt_cx = "s_rmt_cx";
    public static String s_qbqz_cx = "s_qbqz_cx";
    public static String s_qz_xx = "s_qz_xx";
    public static String s_wdq_tz = "s_wdq_tz";
    public static String s_wdq_ft = "s_wdq_ft";
    public static String s_wdq_qrz = "s_wdq_qrz";
    public static String s_rmt_tz = "s_rmt_tz";
    public static String s_sjq_gzqz = "s_sjq_gzqz";
    public static String s_sjq_zj = "s_sjq_zj";
    public static String s_sjq_gd = "s_sjq_gd";
    public static String s_sjq_tz = "s_sjq_tz";
    public static String s_sjq_ft = "s_sjq_ft";
    public static String s_sjq_qb_cx = "s_sjq_qb_cx";
    public static String s_sjq_zjt_cx = "s_sjq_zjt_cx";
    public static String s_sjq_rmt_cx = "s_sjq_rmt_cx";
    public static String s_sjq_fst_cx = "s_sjq_fst_cx";

    /**
     * s_ggq_ repeats the s_sjq_ suffix set: gzqz, zj, gd, ft, tz and the four _cx names. A suffix
     * added to one family has no counterpart in the other unless it is added there too.
     */
    public static String s_ggq_gzqz = "s_ggq_gzqz";
    public static String s_ggq_zj = "s_ggq_zj";
    public static String s_ggq_gd = "s_ggq_gd";
    public static String s_ggq_ft = "s_ggq_ft";
    public static String s_ggq_tz = "s_ggq_tz";
    public static String s_ggq_qb_cx = "s_ggq_qb_cx";
    public static String s_ggq_zjt_cx = "s_ggq_zjt_cx";
    public static String s_ggq_rmt_cx = "s_ggq_rmt_cx";
    public static String s_ggq_fst_cx = "s_ggq_fst_cx";
    /**
     * s_zjlb_gz and the eight s_tzxq_ names close the third group.
     */
    public static String s_zjlb_gz = "s_zjlb_gz";
    public static String s_tzxq_ftr = "s_tzxq_ftr";
    public static String s_tzxq_tzdz = "s_tzxq_tzdz";
    public static String s_tzxq_zjxh = "s_tzxq_zjxh";
    public static String s_tzxq_dz = "s_tzxq_dz";
    public static String s_tzxq_hf = "s_tzxq_hf";
    public static String s_tzxq_fbpl = "s_tzxq_fbpl";
    public static String s_tzxq_sc = "s_tzxq_sc";
    public static String s_tzxq_fx = "s_tzxq_fx";

    /**
     * The last and largest group mixes s_ft_, s_zl_, s_sl_, s_slxq_, s_zxxq_, s_px_ and many s_wd_
     * names. Its s_wd_ names continue those of the first group, so searching one group alone
     * misses some of them.
     */
    public static String s_ft_fxwx = "s_ft_fxwx";
    public static String s_ft_ffyx = "s_ft_ffyx";
    public static String s_zl_tz = "s_zl_tz";
    public static String s_zl_htbt = "s_zl_htbt";
    public static String s_zl_fw_cx = "s_zl_fw_cx";
    public static String s_zl_ht_cx = "s_zl_ht_cx";
    public static String s_sl_cx = "s_sl_cx";
    public static String s_wd_cx = "s_wd_cx";
    /**
     * s_slxq_ and s_zxxq_ use the same six suffixes: cx, yplj, yyzs and three yyzs_ children. They
     * mirror each other the way s_sjq_ and s_ggq_ do.
     */
    public static String s_slxq_cx = "s_slxq_cx";
    public static String s_slxq_yplj = "s_slxq_yplj";
    public static String s_slxq_yyzs = "s_slxq_yyzs";
    public static String s_slxq_yyzs_fsyp = "s_slxq_yyzs_fsyp";
    public static String s_slxq_yyzs_ys = "s_slxq_yyzs_ys";
    public static String s_slxq_yyzs_jk = "s_slxq_yyzs_jk";
    /**
     * The s_wd_dqd_, s_wd_jdz_ and s_wd_ygb_ names come in _cx and _lb pairs, one pair for each
     * middle segment.
     */
    public static String s_wd_dqd_cx = "s_wd_dqd_cx";
    public static String s_wd_jdz_cx = "s_wd_jdz_cx";
    public static String s_wd_ygb_cx = "s_wd_ygb_cx";
    public static String s_wd_dqd_lb = "s_wd_dqd_lb";
    public static String s_wd_jdz_lb = "s_wd_jdz_lb";
    public static String s_wd_ygb_lb = "s_wd_ygb_lb";
    public static String s_wd_xx = "s_wd_xx";
    public static String s_wd_tx = "s_wd_tx";
    public static String s_wd_yszl_cx = "s_wd_yszl_cx";
    public static String s_wd_zl_sc_xg = "s_wd_zl_sc_xg";
    public static String s_wd_sc = "s_wd_sc";
    public static String s_wd_ft = "s_wd_ft";
    public static String s_wd_ht = "s_wd_ht";
    public static String s_wd_cgx = "s_wd_cgx";
    public static String s_wd_sx = "s_wd_sx";
    public static String s_wd_sz = "s_wd_sz";
    /**
     * s_sy_zx, s_sy_px and s_sy_syj extend the first group's s_sy_ names. Their segments px and
     * syj come back below as the s_px_ and s_syj_ prefixes.
     */
    public static String s_sy_zx = "s_sy_zx";
    public static String s_sy_px = "s_sy_px";
    public static String s_sy_syj = "s_sy_syj";
    public static String s_zxxq_cx = "s_zxxq_cx";
    public static String s_zxxq_yplj = "s_zxxq_yplj";
    public static String s_zxxq_yyzs = "s_zxxq_yyzs";
    public static String s_zxxq_yyzs_fsyp = "s_zxxq_yyzs_fsyp";
    public static String s_zxxq_yyzs_ys = "s_zxxq_yyzs_ys";
    public static String s_zxxq_yyzs_jk = "s_zxxq_yyzs_jk";
    public static String s_px_sx = "s_px_sx";
    public static String s_px_sx_qb = "s_px_sx_qb";
    public static String s_px_sx_bsj = "s_px_sx_bsj";
    public static String s_px_lb = "s_px_lb";
    public static String s_px_wj_xx = "s_px_wj_xx";
    public static String s_syj_lb = "s_syj_lb";
    /**
     * The last segment of s_sp_tjsp is the leading segment of the next name, s_tjsp_fbsp.
     */
    public static String s_sp_tjsp = "s_sp_tjsp";
    public static String s_tjsp_fbsp = "s_tjsp_fbsp";
    public static String s_wd_xsyd = "s_wd_xsyd";
    public static String s_hyxq_zx = "s_hyxq_zx";
    public static String s_px_zsk = "s_px_zsk";
    public static String s_dd_rhcldd = "s_dd_rhcldd";
    /**
     * s_ddxqcx runs its segments together without underscores, unlike s_ddxq_hyxq in the first
     * group, so a prefix match on s_ddxq_ does not find it.
     */
    public static String s_ddxqcx = "s_ddxqcx";


}
