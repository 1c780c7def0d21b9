/*
 * Downloads an update APK over HTTP to a fixed path, checks it against a stored MD5 and launches
 * the system installer. download runs on the caller's thread until it starts a background io task;
 * results come back as Message codes to a main-thread handler, which installs or notifies the
 * UpdateCallback. The static flag PathConstants.hasShownHint marks a download in progress: it is
 * set before the io task and cleared in its finally block.
 */
package app.update;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.ApkInstallUtils;
import com.lordavo.mobile.utils.FileMd5Utils;
import com.lordavo.mobile.utils.IoUtils;
import com.lordavo.mobile.utils.UICommon;

import app.constants2.PathConstants;
import app.prefs.SpUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class ApkUpdater {

	/**
	 * Bound to the main looper so install attempts, tips and callbacks run on the UI thread; with
	 * a null callback, codes 106 and 107 do nothing.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					// Code 100 installs only after re-checking the file's MD5.
					installApk(1);
					break;
				case 105:
					UICommon.showResTip(UICommon.TipType.error, R.string.app_err_network, 0);
					break;
				case 106:
					if (msg.obj instanceof UpdateCallback) {
						((UpdateCallback)msg.obj).onError();
					}
					break;
				case 107:
					if (msg.obj instanceof UpdateCallback) {
						((UpdateCallback)msg.obj).onSuccess();
					}
					break;

			}
		}
	};

	public static Handler getHandler() {
		return handler;
	}

	public static void download(final String url, final UpdateCallback ui) {
		// A download is in progress, so the call reports busy and returns without starting
		// another.
		if (PathConstants.hasShownHint) {
			if (ui != null) {
				ui.onBusy();
			} else {
				UICommon.showResTip(UICommon.TipType.error, R.string.hint_downloading, 0);
			}
			return ;
		}
		if (ui != null) {
			ui.onPrepare();
		}
		File fileDir = new File(PathConstants.baseDir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		String md5 = SpUtils.getApkMd5();
		// When the file already on disk matches the stored MD5, it is installed without a download
		// and the MD5 is not checked again.
		if (md5.equals(FileMd5Utils.getFileMd5(PathConstants.updateApkPath))) {
			// 直接安装
			installApk(0);
			if (ui != null) {

				ui.onSuccess();
			}
			return;
		}
		// Set here on the calling thread before the io task starts, so a second call made in
		// between already sees busy.
		PathConstants.hasShownHint = true;
		if (ui != null) {
			ui.onStart();
		} else {
			UICommon.showResTip(UICommon.TipType.error, R.string.hint_start_update, 0);
		}
		Schedulers.io().scheduleDirect(new Runnable() {
			public void run() {
				File targetFile = new File(PathConstants.updateApkPath);
				// An old partial or stale file is removed so the new bytes are not appended to it.
				if (targetFile.exists() && targetFile.isFile()) {
					targetFile.delete();
				}
				URL httpUrl;
				InputStream in = null;
				FileOutputStream fos = null;
				HttpURLConnection conn = null;
				int totalSize = 0;
				try {
					httpUrl = new URL(url);
					conn = (HttpURLConnection) httpUrl.openConnection();
					// Any status other than 200 shows the network tip (105) and then the error
					// callback (106); the return still runs the finally block, which clears the
					// busy flag.
					if (conn.getResponseCode() != 200) {
						// 下载失败, 请求URL失败
						getHandler().sendEmptyMessage(105);
						getHandler().sendMessage(Message.obtain(getHandler(), 106, ui));
						conn.disconnect();
						return;
					}
					totalSize = conn.getContentLength();
					in = conn.getInputStream();
					fos = new FileOutputStream(targetFile);
					byte[] data = new byte[1024];
					int len;
					int downLoadFileSize = 0;
					while ((len = in.read(data)) != -1) {//循环读取每次读取的数据
						fos.write(data, 0, len);//将读取到的数据写入目标文件
						downLoadFileSize += len;
					}
					// getContentLength returns -1 when the length is unknown, and that case counts
					// as complete. With a length of 5,000,000 and 5,000,000 bytes read, 100 and
					// 107 are sent; with 4,999,000 bytes read, only 106 is sent.
					if (totalSize < 0 || totalSize == downLoadFileSize) {
						// The handler handles messages in the order sent, so the install attempt
						// starts before onSuccess is called.
						getHandler().obtainMessage(100).sendToTarget();
						getHandler().sendMessage(Message.obtain(getHandler(), 107, ui));
					} else {
						getHandler().sendMessage(Message.obtain(getHandler(), 106, ui)); // 下载不完整, 下载失败
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					getHandler().sendMessage(Message.obtain(getHandler(), 106, ui)); // 出现异常, 下载失败
				} finally {
					IoUtils.close(in);
					IoUtils.close(fos);
					PathConstants.hasShownHint = false;
				}
			}
		});

	}

	/**
	 * With checkMd5 equal to 1, a file whose MD5 differs from the stored value, compared ignoring
	 * case, is not installed.
	 */
	public static boolean installApk(int checkMd5) {
		if (checkMd5 == 1) {
			String newMd5 = FileMd5Utils.getFileMd5(PathConstants.updateApkPath);
			if (!SpUtils.getApkMd5().equalsIgnoreCase(newMd5)) {
				return false;
			}
		}
		// 安装新版本
		try {
			File file = new File(PathConstants.updateApkPath);
			Intent i = new Intent();
			// The application context has no activity task, so the installer activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction(Intent.ACTION_VIEW);
			ApkInstallUtils.grantFileUri(BaseApplication.getRealApplication(), i, "application/vnd.android.package-archive", file, true);
			BaseApplication.getRealApplication().startActivity(i);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

}
