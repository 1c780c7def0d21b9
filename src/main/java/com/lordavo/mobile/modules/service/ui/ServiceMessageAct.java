/*
 * Lets the user write a community-service message made of text, up to three photos from the camera
 * or an image picker, and a category tagType shown by three check boxes of which one is ticked.
 * Photo paths go through addPictures into selectedPhotos and the grid adapter. Every change to the
 * text or to the photos calls refreshSendState, which enables the top bar's right-hand send
 * action. Sending runs on an io thread: large photos are compressed to cache files, the photo
 * names are joined with commas and posted with the text, tagType and current room id, and a
 * non-empty reply closes the screen and opens the message history. Leaving with unsent content
 * asks for confirmation first.
 */
package com.lordavo.mobile.modules.service.ui;

import jalnelix.sdk.AdStateManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.PhotoItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.modules.cycle.adapter.PushPhotoAdapter;
import com.lordavo.mobile.modules.mine.adapter.MineAdaviceAdapter;
import com.lordavo.mobile.modules.cycle.widget.MatisseGifSizeFilter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.widget.dialog.ChooseTwoDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.zhihu.matisse.MimeType;

import app.error.ErrorMapper;
import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;
import app.router.service.ServiceRoutes;

import smartdialog.OnSmartDialogListener;

import result.ActivityResultData;

import logging.Logger2;

import com.zhihu.matisse.Matisse;

import imageload.GlideImageLoader;

import toast.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

/**
 * 小区服务--留言
 */
@Route(path = "/service/messageact")
public class ServiceMessageAct extends BaseActivity {
	/**
	 * Used as the activity request code for the picker, not as a photo count; openImagePicker
	 * launches with it and listens under the same value, so the two must stay equal.
	 */
	public static int MAX_SELECTABLE = 20;
	@BindView(R.id.et_content)
	public EditText etContent;
	@BindView(R.id.ry_photos)
	public RecyclerView ryPhotos;
	@BindView(R.id.cb_advice)
	public CheckBox cbAdvice;
	@BindView(R.id.cb_fix)
	public CheckBox cbFix;
	@BindView(R.id.cb_other)
	public CheckBox cbOther;

	public MineAdaviceAdapter photoAdapter;
	public RoomService roomService;
	/**
	 * Photos chosen so far, capped at three by addPictures; the adapter is kept in step with it,
	 * and sending reads it directly.
	 */
	public List<PhotoItem> selectedPhotos = new ArrayList<>(3);
	/**
	 * 0-其他; 1-建议; 2-保修
	 */
	public int tagType = 1;
	public Dialog dialog;

	@Override
	public int getLayoutId(Bundle saveInstanceState) {
		return R.layout.message_act;
	}

	@Override
	public void initData(Bundle saveInstanceState) {
		setSendEnabled(false);//初始不可点击 发送
		refreshTypeSelection();
		// Input is limited to 300 characters and also passes through the letter filter from
		// IdUtils.
		etContent.setFilters(new InputFilter[]{IdUtils.getLetterFilter(), new InputFilter.LengthFilter(300)});
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checked after every edit, so the send action follows the text, including edits
				// that leave only spaces.
				refreshSendState();
				Logger2.tag(TAG).log("afterTextChanged: length[%d]", s.length());
			}
		});
		roomService = ARouter.getInstance().navigation(RoomService.class);
		ryPhotos.setLayoutManager(new GridLayoutManager(this, 3));
		photoAdapter = new MineAdaviceAdapter(this);
		ryPhotos.setAdapter(photoAdapter);
		photoAdapter.setPhotoActionListener(new PushPhotoAdapter.OnPhotoActionListener() {
			@Override
			public void onAddClick() {
				showPhotoSourceDialog();
			}

			@Override
			public void onDeleteClick(int pos) {
				Logger2.tag(TAG).log("onDelete: pos[%d] size[%s]", pos, selectedPhotos.size());
				PhotoItem remove = selectedPhotos.remove(pos);
				refreshSendState();
				// An emptied list goes to the adapter as setData(null); otherwise the adapter is
				// reset to the shorter list and told that only pos went away, e.g. deleting pos 1
				// of three leaves two items, with the old item 2 now at 1.
				if (selectedPhotos.size() == 0) {
				    photoAdapter.setData(null);
				} else {
                    photoAdapter.resetData(selectedPhotos);
                    photoAdapter.notifyItemRemoved(pos);
                }
			}
		});
	}

	/**
	 * 打开 权限检测
	 */
	public final void checkAlbumPermission() {
		// Without storage permission the tip dialog comes first, and onClickAlbum runs only after
		// its confirm button; with the permission it runs at once.
		if (!BluetoothChecker.hasStoragePermission(this)) {
			new BluetoothTipDialog().requestStorageForMessage(this, new BluetoothTipDialog.SureClickListener() {
				@Override
				public void onSureClick() {
					onClickAlbum();
				}
			});
			return;
		}
		onClickAlbum();
	}

	public final void openCameraPermissionCheck() {
		// Same gate as checkAlbumPermission, but for the camera: onClickCamera runs at once or
		// only after the tip dialog's confirm.
		if (!BluetoothChecker.hasCameraPermission(this)) {
			new BluetoothTipDialog().requestStorageOrCameraForMessage(this, new BluetoothTipDialog.SureClickListener() {
				@Override
				public void onSureClick() {
					onClickCamera();
				}
			});
			return;
		}
		onClickCamera();
	}

	public final void openImagePicker() {
		// Three is the photo cap, and the picker is offered only the slots left, e.g. one photo
		// already chosen gives maxSelectable 2.
		if (selectedPhotos.size() >= 3) {
			return;
		}
		Matisse.from(this)
				.choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
				.countable(true)
				.showSingleMediaType(false)
				.theme(R.style.Matisse_Dracula)
				.maxSelectable(3 - selectedPhotos.size())
				.addFilter(new MatisseGifSizeFilter())
				.gridExpectedSize(CommonUtils.dpToPx(this, 120.0f))
				.spanCount(1)
				.thumbnailScale(0.5f)
				.imageEngine(new GlideImageLoader())
				.originalEnable(false)
				.maxOriginalSize(10)
				.forResult(MAX_SELECTABLE);


		// Subscribed right after launch; any result other than RESULT_OK, such as a cancelled
		// picker, adds nothing.
		observeActivityResult(MAX_SELECTABLE).subscribe(new Consumer<ActivityResultData>() {
			@Override
			public void accept(ActivityResultData data) {
				if (data.resultCode == Activity.RESULT_OK) {
					List<String> paths = Matisse.obtainPathResult(data.data);
					addPictures(paths.toArray(new String[paths.size()]));
				}
			}
		});
	}

	public void addPictures(String... paths) {
		List<PhotoItem> newList = new ArrayList<>(paths.length);
		// Slots left under the cap. A path that is missing or has zero length shows an error tip
		// and uses no slot. Once the slots run out, the remaining paths are dropped without a tip,
		// e.g. with one photo held and three valid paths only the first two are kept.
		int remainCount = 3 - selectedPhotos.size();
		for (int i = 0; i < paths.length; i++) {
			if (remainCount > 0) {
				if (!FileUtils.exists(paths[i]) || FileUtils.length(paths[i]) <= 0) {
					UICommon.showTip(UICommon.TipType.error, getString(R.string.add_pictures_error), Toast.LENGTH_LONG);
				} else {
					remainCount--;
					newList.add(new PhotoItem(paths[i]));
				}
			}
		}
		Logger2.tag(TAG).log("addPictureToList: path[%s]", Arrays.toString(paths));
		// Filling the last slot appends to the adapter directly. Otherwise the diff between the
		// adapter's current data and selectedPhotos is calculated before appendDataQuietly changes
		// that data, then dispatched so the grid updates only the inserted items.
		selectedPhotos.addAll(newList);
		if (selectedPhotos.size() == 3) {
			photoAdapter.appendData(newList);
		} else {
			final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback<PhotoItem>(photoAdapter.getData(), selectedPhotos));
			photoAdapter.appendDataQuietly(newList);
			diffResult.dispatchUpdatesTo(photoAdapter);
		}
		refreshSendState();
	}

	public void refreshSendState() {
		// && binds tighter than ||, so this reads as (non-blank text) or (any photo); spaces alone
		// with no photos leave sending disabled.
		setSendEnabled(etContent.getText().length() != 0 && !etContent.getText().toString().trim().isEmpty() || selectedPhotos.size() != 0);
	}

	//强制压缩图片大小,返回压缩图片路径
	public String compressImage(long maxLength, String originPath) {
		BitmapFactory.Options header = new BitmapFactory.Options();
		header.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(originPath, header);//获取图片头信息
		// The screen size is clamped to 720..1080 wide and 1280..1920 high to give the target
		// size.
		int screenWidth = CommonUtils.getScreenWidth(getApplicationContext());
		int screenHeight = CommonUtils.getScreenHeight(getApplicationContext());
		if (screenHeight < 1280) {
			screenHeight = 1280;
		} else if (screenHeight > 1920) {
			screenHeight = 1920;
		}
		if (screenWidth < 720) {
			screenWidth = 720;
		} else if (screenWidth > 1080) {
			screenWidth = 1080;
		}
		Logger2.tag(TAG).log("pre push dynamic: screenW[%d] screenH[%d]", screenWidth, screenHeight);
		Bitmap bitmap = null;
		// Subsampling is used only when the image exceeds the target in both dimensions and the
		// smaller ratio is at least 2. With a 1080x1920 target, 4320x7680 gives ratios 4 and 4, so
		// inSampleSize is 4, while 4000x3000 gives 3.70 and 1.56, so it is decoded at full size.
		// The cast truncates, so a ratio of 2.9 becomes 2.
		if (header.outHeight > screenHeight && header.outWidth > screenWidth) {
			float widthSampleSize = (header.outWidth * 1.0f) / screenWidth;
			float heightSampleSize = (header.outHeight * 1.0f) / screenHeight;
			float scaleFactor = Math.min(widthSampleSize, heightSampleSize);
			Logger2.tag(TAG).log("pre push dynamic: scaleFactor[%f]", scaleFactor);
			if (scaleFactor >= 2) {
				header.inJustDecodeBounds = false;
				header.inSampleSize = (int) scaleFactor;
				bitmap = BitmapFactory.decodeFile(originPath, header);
			}
		}
		// Covers the cases without subsampling and a subsampled decode that returned null.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(originPath);
		}
		// maxLength in KiB is passed as the quality value, 500 for the 500 * 1024 limit used when
		// sending; the output goes to a randomly named file in the cache dir.
		int quality = (int) (maxLength / 1024);
		File file = new File(CacheDirUtils.getCacheDirPath(getApplicationContext()), AppUtils.generateRandomId());
		int op = AppUtils.compressBitmapToFile(bitmap, file, quality);
		Logger2.tag(TAG).log("pre push dynamic: file[%s] op[%d]", file.toString(), op);
		return file.getAbsolutePath();
	}

	public void setSendEnabled(boolean run) {
		topBar.getRightTextView().setEnabled(run);
		if (run) {
			topBar.setRightTextColor(R.color.c_090709);
		}  else {
			topBar.setRightTextColor(R.color.c_D5D5D5);
		}
	}

	public void refreshTypeSelection() {
		// All boxes are cleared before one is ticked, so exactly one is ticked for tagType 0, 1 or
		// 2, and none for any other value.
		cbAdvice.setChecked(false);
		cbFix.setChecked(false);
		cbOther.setChecked(false);
		switch (tagType) {
			case 0:
				cbOther.setChecked(true);
				break;
			case 1:
				cbAdvice.setChecked(true);
				break;
			case 2:
				cbFix.setChecked(true);
				break;
		}
	}

	public void onClickAlbum() {
		// Stops at the cap before asking for storage. Errors from the request go to an empty
		// consumer, so a failed request shows nothing.
		if (selectedPhotos.size() >= 3) {
			UICommon.showResTip(UICommon.TipType.info, R.string.most_photos_hint, Toast.LENGTH_SHORT);
			return;
		}
		PermissionUtils.requestStorage(this)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						if (aBoolean) {
							openImagePicker();
						} else {
							new BluetoothTipDialog().showStorageMissing(ServiceMessageAct.this, "留言");
						}
					}
				}, RxUtils.getEmptyConsumer());
	}

	public void onClickCamera() {
		if (selectedPhotos.size() == 3) {
			UICommon.showResTip(UICommon.TipType.info, R.string.most_photos_hint, Toast.LENGTH_SHORT);
			return;
		}
		// The file is created before the camera starts and captured by the lambda, so the result
		// handler knows which path to add.
		final File file = CameraHelper.createImageFile();
		CameraHelper.takePhoto(this, file, "留言")
				.subscribe(result -> onCameraResult(file, result), RxUtils.getEmptyConsumer());
	}

	private void onCameraResult(File file, ActivityResultData data) {
		if (data.resultCode == Activity.RESULT_OK) {
			addPictures(file.toString());
		}
	}

	public void confirmExit() {
		// Same content test as refreshSendState: only non-blank text or a photo makes exit ask
		// first.
		if (etContent.getText().length() != 0 && !etContent.getText().toString().trim().isEmpty() || selectedPhotos.size() != 0) {
			final PromptDialog dialog = new PromptDialog(this);
			dialog.setDialogTitle("");
			dialog.setContent(R.string.is_cancel);
			dialog.setNegativeButton(R.string.cancel, new PromptDialog.OnButtonClickListener() {
				@Override
				public void onClick(Dialog promptDialog, View view) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveButton(R.string.sure, new PromptDialog.OnButtonClickListener() {
				@Override
				public void onClick(Dialog promptDialog, View view) {
					finish();
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			// Returning false after confirmExit keeps super from handling the back key, so the
			// screen closes only through confirmExit.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLeftClick(View v) {
		confirmExit();
	}

	@Override
	public void onRightClick(View v) {
		super.onRightClick(v);
		// With no network the send stops before the loading indicator is shown.
		if (!AppUtils.checkNetworkEnabled(ServiceMessageAct.this)) {
			return;
		}
		showLoading(null, true);
		// The live selectedPhotos list is passed in, so compressed paths written to its items stay
		// on them after a failed send, and a retry skips those items.
		Flowable.just(selectedPhotos)
				.subscribeOn(Schedulers.io())
				.compose(LifecycleUtils.bindLifecycle(this))
				.flatMap(new Function<List<PhotoItem>, Publisher<List<PhotoItem>>>() {
					@Override
					public Publisher<List<PhotoItem>> apply(List<PhotoItem> photoItems) {
						long maxLength = 500 * 1024;
						for (int i = 0; i < photoItems.size(); i++) {
							PhotoItem item = photoItems.get(i);
							//可能已经被压缩,跳过处理
							if (!TextUtils.isEmpty(item.customText) && FileUtils.exists(item.customText)) {
								continue;
							}
							String path = item.defaultText;
							long length = FileUtils.length(path);
							Logger2.tag(TAG).log("pre push dynamic: path[%s] size[%d]", path, length);
							// Only files of 500 KiB (512000 bytes) or more are compressed, with
							// the new path kept in customText; smaller files are sent as chosen.
							if (length >= maxLength) {
								item.customText = compressImage(maxLength, path);
							}
						}
						return Flowable.just(photoItems);
					}
				})
				.flatMap(new Function<List<PhotoItem>, Publisher<String>>() {
					@Override
					public Publisher<String> apply(List<PhotoItem> photoItems) {
						final String content = etContent.getText().toString();
						BitmapFactory.Options header = new BitmapFactory.Options();
						header.inJustDecodeBounds = true;
						StringBuilder sb = new StringBuilder();
						// Names are joined with commas and no trailing separator, e.g. three items
						// give a,b,c, and no photos give an empty string.
						for (int i = 0; i < photoItems.size(); i++) {
							if (i != 0) {
								sb.append(",");
							}
							sb.append(photoItems.get(i).getDisplayText());
						}
						String roomId = roomService.getCurrentRoom().roomId;
						final String imagesName = sb.toString();
						Logger2.tag(TAG).log("publishMessage {content = " + content +
								" ;images_name = " + imagesName + " ;tag_type = " + tagType + " ;room_id = " + roomId + "}");
						// tagType is sent as its decimal string; the reply from this call is what
						// the subscriber below receives on the main thread.
						return AdStateManager.getInstance().getRxApiManager().publishMessage(content, imagesName, String.valueOf(tagType), roomId);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FlowableSubscriber<String>() {
					@Override
					public void onSubscribe(Subscription s) {
						// Requests one item, which is all that the chain built from a single
						// Flowable.just list produces.
						s.request(1);
					}

					@Override
					public void onNext(String result) {
						// A non-empty reply counts as success and an empty one shows an error
						// toast; in either case loading is hidden by onComplete or onError, not
						// here.
						if (!TextUtils.isEmpty(result)) {
							finish();
							ServiceRoutes.openMsgHistory();
						} else {
							ToastUtils.showError(ServiceMessageAct.this, getString(R.string.detail_error));
						}
					}

					@Override
					public void onError(Throwable t) {
						hideLoading();
						ToastUtils.showError(ServiceMessageAct.this, ErrorMapper.toCustomException(t).getMessage());
					}

					@Override
					public void onComplete() {
						hideLoading();
					}
				});
	}

	public void showPhotoSourceDialog() {
		ChooseTwoDialog sourceDialog = new ChooseTwoDialog(this, null)
				.setItemFirst(R.string.camera)
				.setItemSecond(R.string.album);
		sourceDialog
				.setSmartDialogListener(new OnSmartDialogListener() {
					@Override
					public void onItemClick(Dialog dialog, String tag) {
						// The tag is matched by substring: a tag containing 1 goes to the camera
						// gate and one containing 2 to the album gate.
						if (tag.contains("1")) {
							//拍照
							openCameraPermissionCheck();
						} else if (tag.contains("2")) {
							checkAlbumPermission();
						}
					}
				});
		sourceDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@OnClick(value = {R.id.cl_advice, R.id.cl_fix, R.id.cl_other, R.id.cb_camera, R.id.cb_album})
	public void onViewClicked(View view) {
		// Row clicks set tagType (advice 1, fix 2, other 0) and redraw the boxes; camera and album
		// clicks go through the same permission gates as the source dialog.
		switch (view.getId()) {
			case R.id.cl_advice:
				tagType = 1;
				refreshTypeSelection();
				break;
			case R.id.cl_fix:
				tagType = 2;
				refreshTypeSelection();
				break;
			case R.id.cl_other:
				tagType = 0;
				refreshTypeSelection();
				break;
			case R.id.cb_camera:
				openCameraPermissionCheck();
				break;
			case R.id.cb_album:
				checkAlbumPermission();
				break;
			default:
				break;
		}
	}
}
