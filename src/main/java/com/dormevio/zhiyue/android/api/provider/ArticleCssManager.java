/*
 * Keeps one article stylesheet on local storage, chosen from three sources: a file already on
 * disk, css fetched through the remote API, or a built-in default. LocalFileStore locates and
 * writes the file. Every write goes through writeCss, which appends a fixed block of extra rules
 * to whatever css it is given. genLocalCssFile only seeds the default when the file is missing or
 * empty. getCssFile reuses a readable non-empty file; otherwise it tries the remote css and falls
 * back to the default on any failure.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.data.storage.LocalFileStore;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ArticleCssManager {

	private static final String LOG_TAG = ArticleCssManager.class.getName();

	// Built-in stylesheet used when no css file exists or the remote one cannot be fetched
	private static final String DEFAULT_CSS = "html{-webkit-tap-highlight-color: rgba(0,0,0,0);margin:0}body{margin:0;overflow-x:hidden;background:#ffffff;-webkit-touch-callout: none}.gray{background: #fafafa} a{text-decoration: none;}.contact2, .users, .si,.fy,.fed, h1,.h2, .source, .time, #source-link,.line,.nfin, .nba-r, #page-nav, #item-note,.item-note, .embed-video, .t-url, .t-desc, .t-more {display:none}.content{color:#595959;font-family:PingFangSC-Regular;font-size:16px;text-align:justify;line-height:1.5em;overflow-x:hidden;padding-bottom:1em}.h2{font:11.5px helvetica;color:#999;margin-top:5px}.img, .img span {text-align:center;display:block}.content img {max-width:100% !important;}.vi{position:relative;display:block;text-align:center}.gw .ht, .hw .gt {color: #aaa}.content a {color:#333}table {width:100%}.bi .content{font-size:18px}.sm .content{font-size:14px}.mi .content{font-size:16px}" +
			"blockquote {padding: 0 0 0 15px;margin: 0 0 18px;" +
			"border-left: 5px solid #eeeeee;}.video {" +
			"width: 300px;" +
			"height: 200px;" +
			"margin: 10px auto;}.video video, .video-js {" +
			"width:300px; height:200px" +
			"}.video-js {overflow:hidden}" +
			".weibo{background-color:#fff; margin: 10px}.ut{" +
			"vertical-align:top;border:2px transparent;display:inline-block;" +
			"padding-left:6px;position:absolute;width:70px;height:15px;" +
			"background:#fff;color:#bdbdbd;left:30px;top:-10px;}" +
			".wh,.oh{float:left;padding:10px;}.wh img{width:30px;height:30px;}.wt,.ot{margin-left:50px;line-height:20px;padding:15px 15px 10px 0;min-height: 25px;}.wt span{color:#444;font-weight:700;}.r{-webkit-border-radius:4px;}.w,.o{color:#666;font-size:.9em;line-height:1.2em;text-align:justify;}.o{background-color:#f7f7f7;border:1px #eee solid;font-size:.8em;line-height:1.2em;margin-top:20px;position:relative;padding:0 10px 10px 0;}.oh img{width:25px;height:25px;}.ot{margin-left:45px;padding:15px 0 0;}.ub{margin:15px 0 0 70px;}.ui{font-size:.8em;width:260px;height:60px;display:inline-block;margin:auto;padding:10px 0;}.n{line-height:1em;padding:0 0 4px;}.ws{height:2px;margin-top: 5px;}.box{border:0 solid #bbb;display:inline-block;}.box2{border:0 solid #bbb;height:50px;float:left;margin:10px;}" +
			".lnk:before,.lnk:after {    background: url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKAAAAAgCAYAAACVf3P1AAADTElEQVR4Ae1X224sMQjb9v//uS1VvUIW5LIBkulOXjIBArbjrs55PA5bX3/rMFg3nCQFPpL6TrcV33mXPn6Wl7vj11Zg+8O2jKelvU2o1fg/31sNOGo+yH2KCT3cp+CDXlfYtxnQekTrAbnOqqkSmrHw3J3YGMtVzp87gFoP6T2eF9+Bm2cKNlmIW7yQO3UXzFg7MJYbUMgyUf2InOOzdZ9rMs48dwZzBp6InsyJzxEzej3KDciARh5ypIb7Zp5PwxPJtdqEpQZkcld8SAuzjjHHSHNE99K4de9KDqUGBGHZZWnS9/ceBbx3qDJhiQGFDJbILN8zcs/Wz/S+ax+PnSZM/RUaMY5HHsbgHr163IveNQ7GoHMyl/PRWLL6MQ/MyeST9gvokQEp7K26Vg73d+9XwDiqkWe0TI4pBrQACzksFsSqt2Jyn++edr4CxpZmHn7rPVp9RnPhBrSAMik5ywJI/S2xkR64u2O38AkO5rEDW8RMj4fHe2Xm0wQrTXDXAuiRwR3eI3pwz6izxgZeOiZzEI+aubMPcwOWSI5hv4AW2FmgET0gUvYOrLMcs3FF9q/gFmJAPIYmPws+ooeen/E9wsnikYGlomcFl2UDWiC9h7JqRUgr7vWoEL41Q+MCbh3z+LR6npgDN8bGXDk/e176N6AF0gNo1XpgvR5efXWcuQCvFwc+zkscd1Fzwm7hzMIaasCemB4xLXqvh67d+c1cgJvjeDgrbuFHHytXEfNwZuF62YAMdBQg34Ooo/dRf8LOXMCB47NY0Wf23mq9hzsTT4gBMwGuipp9nx8NWnAcOJDHebQO9Vn7LhzlBtRE+TGyxM3uqznJLM1L53TcwjRTa91/Nabn6h49vLr21e/l/wXPDPaIzvQ4sZYfSvOUHNaJ2DVWjU8w63PWd5kBPaJZxKr78oMJX1mjOGZqR3v26ryZzKXXZyUfYkCPCIBZ+UqSwJG9W5yEu6zWbM5bfVr3I3PVs5d+ZkeE4xoRq5pk5AON9rJ4467mz3U6h/rMXc+vni28Qg342/CHBQTT5BDbQRKzq3eLfw/DO+kjWjzN0hPGy8+I/G7iQrMRjd5Vm2UDisi3wLDavc8qEGJADLWM+K5/2dDk3tsKfAO3BtwiY8nNBwAAAABJRU5ErkJggg==) no-repeat; \tbackground-size: 80px 16px}.lnk{line-height:25px;margin-left:31px;position:relative;margin-right:25px;color:#fff !important;display:inline-block;text-decoration:none;background: #16a085;white-space: nowrap;font-size:17px !important}.lnk:before{width:28px;display:inline-block;height:25px;line-height:25px;position:absolute;content:'';left:-28px;top:0;-webkit-border-radius:2px 0 0 2px}.lnk:after{width:20px;content:'';display:inline-block;position:absolute;right:-20px;height:25px;top:0;background-position: -58px 4px;-webkit-border-radius:0 2px 2px 0;}" +
			".lnk-t0,.lnk-t0:before,.lnk-t0:after {background-color:#16a085}.lnk-t1,.lnk-t1:before,.lnk-t1:after {background-color:#ed7c11}.lnk-t1:before {background-position:0 4px}.lnk-t0:before {background-position:-30px 4px}.wb img {max-width: 220px}p {margin: 10px 0;}audio {width: 100px;}.audio {text-align: center}.map{margin:0;padding:0;width:99%;text-align:center}@media only screen and (-webkit-min-device-pixel-ratio: 2) {.map {width:100%}}.article, .related {text-decoration: none; color: #3498db !important; font-weight: bold;}a.related {display: block;}a.related span { margin-right: 5px;color: #fff; font-size: 0.8em;padding: 2px;background-color: #2980b9;}" +
			".slide em{position:absolute;right:5px;bottom:5px;background:rgba(0,0,0,.6);padding:4px 8px;line-height:25px;color:#fff;font-style: normal;}.slide .a{display:block;position:relative;overflow:hidden;padding:5px;border:1px solid #999;background:#fff;position:relative;line-height:0;max-height:300px;min-height:100px}.slide .sp{position:absolute;bottom:0;width:100%;left:0;right:0;height:5px;background:#fff}.slide .l{text-align:center;width:100%;display:block;color:#999;font-weight:400;text-decoration: none; }.slide img{width:100%}.au{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden}.au-p{float:left;margin-right:10px}.au-p img{border-radius:40px}.au-n{font-size:17px;line-height:23px;color:#111}" +
			".au-d{font-size:12px;line-height:20px;color:gray;}.au-i{float:right;width:16px;height:16px;display:inline-block;border-right:1px solid #bcbcbc;border-top:1px solid #bcbcbc;-webkit-transform:rotate(45deg);margin:10px}.au-d,.au-n{display:block;white-space: nowrap;max-width: 200px;text-overflow:ellipsis;overflow: hidden;}.au a{text-decoration:none;overflow:hidden}a:focus,a:active {outline:none}" +

			"/* themes */" +

			".theme-blue_st01,.theme-blue{background: #EFF2F5}" +
			".theme-pink_st01,.theme-pink {background: #faf7f9}" +
			".theme-pink_st01 .content {color: #664752}" +
			".theme-grey_st01_2, .theme-gray_st01_2 {background: #f2f2f2}" +

			"" +
			".t7-grey_st01, .t7-gray_st01, .t7-gray_st01_2 {background-color:#efeff4 !important}" +
			".t7-grey_st01 .content,.t7-gray_st01 .content {color: #111}" +
			".t7-grey_st01 .article,.t7-grey_st01 .related,.t7-gray_st01 .article,.t7-gray_st01 .related {color:#3498db !important}" +
			"" +
			".t7-pink_st01 {background-color:#faf2f3 !important}" +
			".t7-pink_st01 .content {color: #a81c28}" +
			".t7-pink_st01 .article,.t7-pink_st01 .related {color: #f24655 !important}" +
			"" +
			".t7-blue_st01 {background-color:#f2f7fa !important}" +
			".t7-blue_st01 .content {color:#0f2d41}" +
			".t7-blue_st01 .article,.t7-blue_st01 .related {color: #2a7aaf !important}" +
			"" +
			".t7-red_ckxx01 {background-color:#efeff4 !important}" +
			".t7-red_ckxx01 .content {color:#111}" +
			".t7-red_ckxx01 .article,.t7-red_ckxx01 .related {color: #3498db !important}" +
			"" +
			".t7-blue_shq {background-color:#ffffff !important}" +
			".t7-blue_shq .content {color:#545454;margin:0 15px;}" +
			".t7-blue_shq .article,.t7-blue_shq .related {color: #3ca1fe !important}" +
			".t7-blue_shq p {margin: 10px 0;}" +
			"h1.md {display:block;line-height:2.2em}" +
			".af .au-n {color: #3498db !important;font-weight: bold;}" +
			".contact{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden;height:75px}.contact .box{border:0 solid #bbb;display:block}.contact .name{font-weight:bold;display:block;margin-top:5px;margin-bottom:10px;font-size:1.2em}.contact .addr{font-size:12px;font-size:.9em;color:gray}.contact .phone{float:right;width:60px;height:75px;display:inline-block;border-left:1px solid #ccc;padding-left:10px;text-align:center;color:#2ecc71}.contact .phone a{display:block;color:#2ecc71;font-size:14px}.contact .call-img{background:url(http://static-assets.example/t.png) no-repeat;background-size:30px;width:30px;height:30px;padding:3px;margin:13px 15px auto;display:block}" +

			"" +
			".cbody {border: 1px solid #b3b3b3; -webkit-border-radius: 8px; background: #fff; padding: 0 15px; text-decoration: none; overflow: hidden; height: 50px;}.cbody .phone2 {float: right;}.cbody .call-img2 {background: url(http://static-assets.example/t.png) no-repeat; background-size: 30px; width: 30px; height: 30px; margin: 10px auto; display: block;}.cbody .box2 {border: 0 solid #bbb; display: block; margin: 0; width: 210px}.cbody .name2 {font-weight: bold;display: block;font-size: 1.2em;line-height: 50px;}.addr2 {padding: 10px 0 20px 5px;font-size: .9em;color: gray;}.column{width:95%;margin:1em auto;border:1px solid #ccc;-webkit-border-radius:6px;padding:3px}.column div.n{height:60px;line-height:26px;overflow:hidden;border-top:1px solid #ccc}.column .n img{float:right;width:50px;margin:3px}.hl{height:120px!important;position:relative;overflow-y:hidden;text-align:center}.hl img{width:100%;float:none}.column span{text-align:left;overflow:hidden}.hl span{display:block;position:absolute;bottom:0;left:0;right:0;height:20px;background:rgba(0,0,0,0.3);color:white;text-align:left;padding:4px;font-size:14px}.column div a{padding:3px;display:block}.new-bg {background-color:#f6f4f4 !important}.t_closed .call-img2 {display:none}.t_closed .contact2{color:#bcbcbc}" +

			".secondhand{width:100%;max-width: 800px;margin:0 auto;padding-top:20px;color:#434343;display:none;}.secondhand .des_title{font-size:17px;font-weight: 600;}.secondhand .des_price{padding:7px 0;}.secondhand .des_price .price{font-size:16px;color:#7F8DB2;}.secondhand .des_price .originprice{font-size:13px;color:#bcbcbc;padding-left:5px;}.secondhand .des_price .level{float:right;font-size:14px;color:#f98700;padding-right:5px;}";

	/**
	 * Source of the remote article css. It is only read in getCssFile, and only when no usable
	 * local file exists.
	 */
	ZhiyueApi cssConfig;

	/**
	 * Holds the one css file location. Every read and write in this class goes through it, so they
	 * all target the same file.
	 */
	private LocalFileStore cssFileHolder;

	/**
	 * Both arguments are used as given. The device info only reaches CssRootDirProvider, and the
	 * api is kept for later remote fetches.
	 */
	public ArticleCssManager(DeviceInfo deviceInfo, ZhiyueApi cssConfig) {
		super();
		// CssRootDirProvider receives this manager and the device info. The store is created
		// before cssConfig is assigned.
		this.cssFileHolder = new LocalFileStore(new CssRootDirProvider(this, deviceInfo));
		this.cssConfig = cssConfig;
	}

	/**
	 * Whatever css comes in, the block below is appended before writing, so default and remote css
	 * both end with these rules. Because they come last, they win over earlier rules of equal
	 * specificity. For example, DEFAULT_CSS sets .content to 16px, and the appended
	 * .content{font-size:17px} overrides it. The .bi .content rule (18px) still wins because two
	 * classes beat one. The appended .content img max-width of 8000px does not replace the
	 * default's max-width:100% !important, since !important outranks later normal rules.
	 */
	public void writeCss(String css) throws IOException {
		css += "\n.content{font-size:17px;}\n.content img{max-width:8000px;max-height:8000px}\n.comment {border: 2px solid #d9d9d9; border-left-width:6px;  margin:10px;  padding:10px; background:#fcfbf7}\n.comment p{margin:0;padding:0}\n.comment .c_name{color:#999;clear:both;}\n.comment .c_avatar{width:25px;height:25px;margin-right:5px;padding-bottom:5px;vertical-align:middle}\n.comment .c_date{float:right;font-size:80%;color:#ccc;}\n.comment .c_text{margin-top:5px;clear:both;color:#2c81c9;}\n.anchor{display:block;width:auto;padding-left:25px}\n.anchor span{font-size:17px}\n.imagebackground { background : #e5e5e5 url(file:///android_asset/raw/imgloading.png) no-repeat center;}";
		// A failed write surfaces as IOException to the caller. Nothing here retries or falls
		// back.
		cssFileHolder.write(css);

	}

	/**
	 * Reports the absolute path only. The file may not exist yet, so call genLocalCssFile or
	 * getCssFile first if the content is needed.
	 */
	public String getCssFileName() {
		return cssFileHolder.getFile().getAbsolutePath();
	}


	/**
	 * Never contacts the remote api. A non-empty file is kept as it is, even if older remote css
	 * has changed since. Only the default stylesheet is written, and only when needed.
	 */
	public void genLocalCssFile() throws IOException {
		File file = cssFileHolder.getFile();

		// A zero-byte file counts as missing, so a previously truncated write gets replaced by the
		// default.
		if (!file.exists() || file.length() <= 0) {
			writeCss(DEFAULT_CSS);
		}
	}


	/**
	 * Returns a usable css file, preferring the local copy, then the remote css, then the default.
	 * Only the remote attempt's failures are absorbed. An IOException from opening the file or
	 * from the final default write still propagates.
	 */
	public File getCssFile() throws IOException {

		File file = cssFileHolder.getFile();

		// A missing file skips straight to the remote fetch below.
		if (file.exists()) {
			FileInputStream inputStream = new FileInputStream(file);
			try {
				// The whole content is read just to confirm it is non-empty and readable. This is
				// stricter than the length check in genLocalCssFile, because a file that fails to
				// decode or read also falls through to a rewrite.
				String content = StreamUtils.readString(inputStream, "UTF-8");

				// Early return: an existing readable file means no network request is made.
				if (content != null && content.length() > 0) {
					return file;
				}
			} catch (IOException e) {
				// unreadable file: it is rewritten below
			} finally {
				// Runs on the early return, after a caught read error, and when nothing was
				// returned, so the stream is closed before any rewrite of the same file begins.
				StreamUtils.closeQuietly(inputStream);
			}
		}

		// Any exception in this block, checked or runtime, is caught below, so a failed fetch or a
		// failed remote write both end in the default.
		try {
			// An empty article string is not rejected. It is written, and with the appended block
			// the file becomes non-empty, so later calls reuse it.
			String css = cssConfig.getCss().getArticle();
			if (css == null) {
				// Turns a null article into an exception so it takes the same fallback path as a
				// failed request.
				throw new IOException("article css is null");
			}
			// writeCss appends the fixed block here too, so remote css gets the same overrides as
			// the default.
			writeCss(css);

		} catch (Exception e) {
			// The failure is logged with its cause before the default is written. If this default
			// write itself fails, the IOException leaves getCssFile.
			Logger2.e(LOG_TAG, "using default css file", e);
			// Unlike the remote write above, this call is outside the try, so its failure is not
			// caught.
			writeCss(DEFAULT_CSS);
		}

		// Returns the File handle taken at the start of the method, after the remote or default
		// css has been written.
		return file;
	}

}
