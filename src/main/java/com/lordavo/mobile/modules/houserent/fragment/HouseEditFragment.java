/*
 * Runs a form for listing a room for rent: the user picks a room, a layout of bedrooms, living
 * rooms and bathrooms, a value from the direction list (kept as the selection's address), a price
 * and up to six photos. Every choice is written into the shared DoorRoomSelection given by
 * setRoomData, and most changes call the optional ImageGridListener's onChange so the host can
 * re-check isFormValid. Photos come from the camera or a one-image gallery pick and are
 * size-checked in handlePhoto. Images larger than 750x600 are cropped first, then appended to the
 * selection's label list and redrawn by refreshPhotos. Local files no longer needed are queued in
 * tempFiles and deleted on a single background thread by FileCleanupTask, while PriceInputFilter
 * keeps the price to six integer digits and two decimals.
 */
package com.lordavo.mobile.modules.houserent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants2.AppContextHolder;
import app.image.grid.ImageGridListener;
import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;
import app.room.DoorRoomSelection;
import imageload.GlideImageLoader;
import imagerequest.ImageRequestFactory;
import toast.ToastUtils;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.FragmentHouseEditBinding;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.houserent.utils.HouseRentOptions;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.modules.houserent.utils.MatisseFilter;
import com.lordavo.mobile.modules.houserent.utils.SimpleTextWatcher;
import com.lordavo.mobile.modules.houserent.widget.dialog.ThreeItemPickerDialog;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.OssImageUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.OptionsPickerDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.MimeType;

import result.ActivityResultData;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.zhihu.matisse.Matisse;

public class HouseEditFragment extends BaseFragment {
    public FragmentHouseEditBinding binding;
    /**
     * Six slot holders built in initData; slot i shows entry i of the selection's label list, so
     * slot indexes and list positions must stay in step.
     */
    public PhotoSlotHolder[] photoSlots;

    /**
     * The form's model, set through setRoomData; most handlers dereference it without a null
     * check, so it must be set before the user can interact.
     */
    public DoorRoomSelection roomSelection;
    /**
     * Local image paths waiting for deletion; FileCleanupTask copies and then clears this list on
     * the calling thread, so it empties each time a cleanup is scheduled.
     */
    public final List<String> tempFiles = new ArrayList<>();

    public ImageGridListener listener;
    public OptionsPickerDialog optionsDialog;
    /**
     * Destination of the most recent crop, written in cropPhoto and read back in onCropResult to
     * decide whether a photo was produced.
     */
    public String cropPath;
    public ThreeItemPickerDialog pickerDialog;
    public Dialog tipDialog;
    /**
     * Set when setRoomData asked for a fill before the binding existed; initData then fills the
     * form instead of showing the authorization tip.
     */
    public boolean pendingFill;

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void postPageEvent(boolean isPageVisible) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_house_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound first: the base class runs initData, which fills the form.
        binding = FragmentHouseEditBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(Bundle saveInstanceState) {

        final int size = getResources().getDimensionPixelSize(R.dimen.text_size_normal);
        // The count text reflects the labels already in the selection, or zero when no selection
        // has been set yet.
        applyHighlight(size, getString(R.string.house_edit_photo_size, roomSelection == null ? 0 : roomSelection.getLabels().size()), binding.photoCountText);
        applyHighlight(size, getString(R.string.house_edit_hint_1), binding.hintOne);
        applyHighlight(size, getString(R.string.house_edit_hint_2), binding.hintTwo);
        applyHighlight(size, getString(R.string.house_edit_hint_3), binding.hintThree);
        applyHighlight(size, getString(R.string.house_edit_hint_4), binding.hintFour);

        // One object serves as both filter and watcher: filter vets each edit using dotIndex, and
        // afterTextChanged normalizes the whole text and recomputes dotIndex for the next edit.
        PriceInputFilter filter = new PriceInputFilter(binding.priceInput);
        binding.priceInput.setFilters(new InputFilter[]{filter});
        binding.priceInput.addTextChangedListener(filter);

        photoSlots = new PhotoSlotHolder[6];
        photoSlots[0] = new PhotoSlotHolder(binding.photo1, 0);
        photoSlots[1] = new PhotoSlotHolder(binding.photo2, 1);
        photoSlots[2] = new PhotoSlotHolder(binding.photo3, 2);
        photoSlots[3] = new PhotoSlotHolder(binding.photo4, 3);
        photoSlots[4] = new PhotoSlotHolder(binding.photo5, 4);
        photoSlots[5] = new PhotoSlotHolder(binding.photo6, 5);
        // With a pending fill the form is populated from the selection; otherwise the
        // authorization tip appears only when no room passes hasFamilyOrOwnerAuthRoom.
        if (pendingFill) {
            fillForm();
        } else {
            if (!hasFamilyOrOwnerAuthRoom()) {
                showAuthTip();
            }
        }
    }

    /**
     * Scans the room list from RoomService and returns true at the first room whose authType is
     * "0" or "1"; a null or empty list gives false.
     */
    public final boolean hasFamilyOrOwnerAuthRoom() {
        RoomService service = ARouter.getInstance().navigation(RoomService.class);
        List<JalneLixRoom> list = service.getRoomList();
        if (null != list) {
            for (JalneLixRoom room : list) {
                if ("0".equals(room.authType) || "1".equals(room.authType)) {
                    Log.d(TAG, "hasFamilyAndOwnerAuthRoom:  true ");
                    return true;
                }
            }
        }
        Log.d(TAG, "hasFamilyAndOwnerAuthRoom:  false ");
        return false;
    }

    /**
     * Copies the selection into the views and needs both binding and roomSelection non-null. The
     * price goes through setText, so the PriceInputFilter's empty-field check applies: a stored
     * note with more than six integer digits or more than two decimals is rejected and the field
     * stays empty.
     */
    public final void fillForm() {
        FragmentHouseEditBinding binding = this.binding;
        final DoorRoomSelection roomSelection = this.roomSelection;

        // Photos are drawn first so the slots and the photo count match the labels before the text
        // fields are set.
        refreshPhotos(roomSelection);

        binding.roomText.setText(roomSelection.getCustomName());
        if (!TextUtils.isEmpty(roomSelection.getCustomName())) {
            binding.roomChangeButton.setText("更换");
        }
        // The change button is shown only when the selection reports isChecked.
        binding.roomChangeButton.setVisibility(roomSelection.isChecked() ? View.VISIBLE : View.GONE);
        binding.roomCountText.setText(roomSelection.getLayoutText());
        binding.addressText.setText(roomSelection.getAddress());
        binding.priceInput.setText(roomSelection.getNote());
        binding.tipText.setVisibility(View.GONE);
    }

    @OnClick({R.id.select_room, R.id.layout_room_count, R.id.direction_create, R.id.house_edit_auth_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_room:
                selectRoom();
                break;
            case R.id.layout_room_count:
                showRoomCountPicker();
                break;
            case R.id.direction_create:
                showLayoutPicker();
                break;
            case R.id.house_edit_auth_tip:
                showAuthTip();
                break;
        }
    }

    /**
     * Builds the prompt once and reuses it, so repeated taps show the same dialog instance.
     */
    public void showAuthTip() {
        if (tipDialog == null) {
            tipDialog = (PromptDialog2) new PromptDialog2(getActivity()).setDialogTitle(R.string.add_house_auth_title)
                    .setContent(Html.fromHtml("为确保房源的真实性，请您先获取<font color='#00A861'>业主、家人</font>身份的授权，再进行完善和发布房源。"))
                    .setCenterButton(R.string.well_known, null);
        }
        tipDialog.show();
    }

    /**
     * Opens the room-pick page inside the shared fragment container with request code 50; the
     * result goes to onRoomPicked, and errors are dropped by the empty consumer.
     */
    public final void selectRoom() {
        Bundle bundle = new Bundle();
        bundle.putString("path", "/house/ftRoomPick");
        getBaseActivity().navigateForResult("/commonPage/fragmentContainer", 50, bundle)
                .subscribe(this::onRoomPicked, RxUtils.getEmptyConsumer());
    }

    /**
     * Updates the selection only when the result is OK and both the room found by the returned id
     * and the location extra are present; if either is missing nothing changes and the listener is
     * not called.
     */
    public void onRoomPicked(ActivityResultData data) {
        if (data.resultCode == Activity.RESULT_OK) {
            String id = data.intent.getStringExtra("roomId");
            RoomService service = ARouter.getInstance().navigation(RoomService.class);
            JalneLixRoom room = service.findRoom(id);
            DepLocationData location = (DepLocationData) data.intent.getSerializableExtra("locData");
            if (room != null && location != null) {
                roomSelection.setRoom(room);
                roomSelection.setLocation(location);

                binding.roomText.setText(roomSelection.getCustomName());
                binding.roomChangeButton.setText("更换");
                ImageGridListener listener = HouseEditFragment.this.listener;
                if (listener != null) {
                    listener.onChange();
                }
            }
        }
    }

    /**
     * Builds the three label arrays and the dialog on first use only: bedrooms 1 to 9, living
     * rooms 0 to 9 and bathrooms 0 to 9.
     */
    public final void showRoomCountPicker() {
        if (pickerDialog == null) {
            final String rooms[] = new String[9];
            final String lives[] = new String[10];
            final String toilets[] = new String[10];
            for (int i = 0; i < 10; i++) {
                if (i < 9) {
                    rooms[i] = (i + 1) + "室";
                }
                lives[i] = i + "厅";
                toilets[i] = i + "卫";
            }

            ThreeItemPickerDialog dialog = new ThreeItemPickerDialog(getActivity());
            dialog.setOnClickOkListener((dialog1, posA, posB, posC) -> {
                // Picker positions map to counts with the bedroom list shifted by one: posA=2,
                // posB=1, posC=1 stores 3 bedrooms, 1 living room and 1 bathroom, and the text is
                // rooms[2]+lives[1]+toilets[1].
                String layoutText = rooms[posA] + lives[posB] + toilets[posC];
                binding.roomCountText.setText(layoutText);
                roomSelection.setBedrooms(1 + posA);
                roomSelection.setLivingRooms(posB);
                roomSelection.setBathrooms(posC);
                roomSelection.setLayoutText(layoutText);
                ImageGridListener listener = HouseEditFragment.this.listener;
                if (listener != null) {
                    listener.onChange();
                }
            });
            dialog.setItemData(rooms, lives, toilets);

            // Initial wheel positions come from the selection only when the dialog is first built;
            // the bedroom index is the count minus one to match the 1-based labels, and later
            // edits to the selection are not re-applied to the cached dialog.
            dialog.setSelect(roomSelection.getBedrooms() - 1, roomSelection.getLivingRooms(), roomSelection.getBathrooms());
            this.pickerDialog = dialog;
        }

        pickerDialog.show();

    }

    /**
     * Shows the direction options and stores the chosen string as the selection's address, then
     * refreshes the address text and notifies the listener.
     */
    public final void showLayoutPicker() {
        if (optionsDialog == null) {
            final String[] directions = HouseRentOptions.getDirections();
            OptionsPickerDialog dialog = new OptionsPickerDialog(getActivity()).setItems(directions)
                    .setListener(new OptionsPickerDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(Dialog dialog, int posSelected) {
                            dialog.dismiss();
                            roomSelection.setAddress(directions[posSelected]);
                            binding.addressText.setText(roomSelection.getAddress());
                            ImageGridListener listener = HouseEditFragment.this.listener;
                            if (listener != null) {
                                listener.onChange();
                            }
                        }
                    });
            if (roomSelection.getAddress() != null) {
                int select = HouseRentOptions.indexOf(directions, roomSelection.getAddress());
                // Only an index above zero is applied, so a match at position 0 or a miss leaves
                // the dialog's default selection.
                if (select > 0) {
                    dialog.setSelect(select);
                }
            }
            optionsDialog = dialog;
        }
        optionsDialog.show();
    }

    public void requestGalleryPermission() {
        // Six photos fill every slot, so a seventh is refused with a toast.
        if (roomSelection.getLabels().size() == 6) {
            ToastUtils.showTextRes(getActivity(), R.string.add_house_photo_toast);
        } else {
            PermissionUtils.requestStorage(getActivity()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // The permission result can arrive after the activity began finishing, so
                    // nothing is shown then.
                    if (getActivity().isFinishing()) return;
                    if (aBoolean) {
                        openGalleryFor(HouseEditFragment.this);
                    } else {
                        (new BluetoothTipDialog()).showStorageMissing(getActivity(), "添加房产");
                    }
                }
            }, RxUtils.getEmptyConsumer());
        }
    }

    public static void openGalleryFor(HouseEditFragment self) {
        self.openGallery();
    }

    /**
     * Silently ignores the request at six photos; the target file is created before launching so
     * onCameraResult knows where the picture was written.
     */
    public void takePhoto() {
        if (roomSelection.getLabels().size() == 6) {
            return;
        }

        final File imageFile = CameraHelper.createImageFile();
        CameraHelper.takePicture(getBaseActivity(), imageFile, "添加房产")
                .subscribe(result -> onCameraResult(imageFile, result), RxUtils.getEmptyConsumer());
    }

    /**
     * Launches the picker for one JPEG or PNG image under request code 20, then subscribes to that
     * request code so onAlbumResult receives the chosen path.
     */
    public final void openGallery() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), true)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(1)
                .addFilter(new MatisseFilter(getActivity()))
                .gridExpectedSize(CommonUtils.dpToPx(getActivity(), 120.0f))
                .restrictOrientation(1)
                .thumbnailScale(0.5f)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .maxOriginalSize(10)
                .forResult(20);
        getBaseActivity().observeActivityResult(20).subscribe(this::onAlbumResult, RxUtils.getEmptyConsumer());
    }

    /**
     * Only an OK result is handled; the path is passed with camera=true so that, if cropped, the
     * original capture is queued for deletion.
     */
    private void onCameraResult(File file, ActivityResultData result) {
        if (result.resultCode == Activity.RESULT_OK) {
            String path = file.toString();
            handlePhoto(path, true);
        }
    }

    /**
     * The result code is not checked; a missing intent or an empty path list ends here, and only
     * the first path is used because the picker allows one selection.
     */
    public void onAlbumResult(ActivityResultData result) {
        Intent data;
        if ((data = result.intent) == null) {
            return;
        }
        List<String> photos = Matisse.obtainPathResult(data);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        handlePhoto(photos.get(0), false);
    }

    /**
     * Slots below the photo count show a photo with its delete button, the slot at the count shows
     * the add icon without delete, and later slots are hidden. With 2 photos, slots 0 and 1 show
     * photos, slot 2 is the add slot and slots 3 to 5 are hidden; with 6 photos no add slot
     * remains.
     */
    public final void refreshPhotos(DoorRoomSelection selection) {
        List<String> photos = selection.getLabels();
        for (int i = 0; i < photoSlots.length; i++) {
            if (i < photos.size()) {
                photoSlots[i].slotView.setVisibility(View.VISIBLE);
                photoSlots[i].deleteButton.setVisibility(View.VISIBLE);
                loadPhoto(photos.get(i), photoSlots[i].image);
            } else if (photos.size() == i) {
                Bitmap bitmap = ImageLoader.loadBitmap(getActivity(), R.drawable.ic_add_room_64b);
                photoSlots[i].image.setImageBitmap(bitmap);
                photoSlots[i].deleteButton.setVisibility(View.GONE);
                photoSlots[i].slotView.setVisibility(View.VISIBLE);
            } else {
                photoSlots[i].slotView.setVisibility(View.GONE);
            }
        }
        int size = getResources().getDimensionPixelSize(R.dimen.text_size_normal);
        // The count text is refreshed on every redraw so it tracks additions and removals.
        applyHighlight(size, getString(R.string.house_edit_photo_size, roomSelection == null ? 0 : roomSelection.getLabels().size()), binding.photoCountText);

        ImageGridListener listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
    }

    public static void removePhotoFor(HouseEditFragment self, int index) {
        self.removePhoto(index);
    }

    /**
     * A position past the end only redraws; otherwise the removed path is queued and cleanup
     * starts at once, so a deleted local photo's file is removed too.
     */
    public final void removePhoto(int position) {
        if (position < roomSelection.getLabels().size()) {
            addTempFile(roomSelection.getLabels().remove(position));
            cleanupTempFiles();
        }
        refreshPhotos(roomSelection);
    }

    public final void addTempFile(String path) {
        // Only local paths containing the app's package name are queued, so remote URLs and
        // gallery files elsewhere on the device are never deleted here.
        if (path != null && !path.startsWith("http") && path.contains(BSHConfig.getPackageName2())) {
            tempFiles.add(path);
        }
    }

    // Deletes the given files in the background; only files inside the cache dir when it is known.
    public static class FileCleanupTask implements Runnable {
        public final String[] paths;

        /**
         * The array is copied before clear, so the caller's list is emptied immediately while the
         * task keeps its own snapshot.
         */
        public FileCleanupTask(List<String> files) {
            paths = new String[files.size()];
            files.toArray(paths);
            files.clear();
        }

        @Override
        public void run() {
            String dir = CacheDirUtils.getCacheDirPath(AppContextHolder.getApplication());
            for (String path : paths) {
                // When the cache directory is known, null paths and paths outside it are skipped;
                // when it is null, every path is passed to delete.
                if (dir != null && (path == null || !path.contains(dir))) {
                    continue;
                }
                // A failure on one file is printed and the loop goes on to the rest.
                try {
                    FileUtils.delete(path);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    public final void cleanupTempFiles() {
        if (!tempFiles.isEmpty()) {
            // Deletion runs on the shared single-thread scheduler, keeping file I/O off the main
            // thread and running queued cleanups one after another.
            Schedulers.single().scheduleDirect(new FileCleanupTask(tempFiles));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending temp files are deleted, and then the selection's own photo paths too;
        // FileCleanupTask clears the selection's label list while copying it.
        cleanupTempFiles();
        DoorRoomSelection roomSelection = this.roomSelection;
        if (roomSelection != null && !roomSelection.getLabels().isEmpty()) {
            Schedulers.single().scheduleDirect(new FileCleanupTask(roomSelection.getLabels()));
        }
    }

    public final void cropPhoto(File file, boolean camera) {
        if (camera) {
            // A camera capture is queued so it is deleted once the cropped copy exists; a gallery
            // original is never queued.
            addTempFile(file.getAbsolutePath());
        }
        // The crop is written under a random name in the picture cache directory, which keeps it
        // inside the directory FileCleanupTask is allowed to delete from.
        File destFile = new File(CacheDirUtils.getPictureDirPath(AppContextHolder.getApplication()), AppUtils.generateRandomId() + ".jpg");
        Uri src = Uri.fromFile(file);
        Uri dest = Uri.fromFile(destFile);
        HouseRentTracker.startImageCrop(getActivity(), src, dest, 21);
        cropPath = destFile.getAbsolutePath();
        // Subscribes to request code 21, the same code passed to startImageCrop, so onCropResult
        // fires when the crop screen returns.
        getBaseActivity().observeActivityResult(21)
                .subscribe(this::onCropResult, RxUtils.getEmptyConsumer());
    }

    public void onCropResult(ActivityResultData result) {
        // Queued files are cleaned up whatever the outcome; the result code is not checked, and a
        // photo is added only if the crop file actually exists.
        cleanupTempFiles();
        if (FileUtils.exists(cropPath)) {
            roomSelection.getLabels().add(cropPath);
            refreshPhotos(roomSelection);
        }
    }

    public void handlePhoto(String path, boolean camera) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding reads the image size without loading pixels into memory.
        opts.inJustDecodeBounds = true;
        // Missing or zero-length files are reported with an error tip before any decode is
        // attempted.
        if (!FileUtils.exists(path) || FileUtils.length(path) <= 0) {
            UICommon.showTip(UICommon.TipType.error, getString(R.string.text_cant_read_file, path), 1);
            return;
        }
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            UICommon.showTip(UICommon.TipType.error, getString(R.string.text_get_file_size_failed, path), 1);
        } else {
            // Images under 500 wide or 400 high are refused. Larger than 750x600 on either side
            // goes to cropping, and the rest are added unchanged. For example, 800x450 passes the
            // minimum but exceeds 750 in width, so it is cropped, while 600x500 is added as is.
            if (opts.outWidth < 500 || opts.outHeight < 400) {
                ToastUtils.showText(getActivity(), "请选择大于500*400的图片");
                return;
            }
            if (opts.outWidth > 750 || opts.outHeight > 600) {
                cropPhoto(new File(path), camera);
            } else {
                roomSelection.getLabels().add(path);
                refreshPhotos(roomSelection);
            }
        }
    }

    /**
     * Taps within the fast-click window are ignored. A slot holding a photo opens a preview
     * through the listener, and the add slot opens the camera or album chooser.
     */
    public void onPhotoSlotClicked(ImageView slot, int index) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (roomSelection.getLabels().size() > index) {
            ImageGridListener listener = this.listener;
            if (listener != null) {
                List<String> photos = roomSelection.getLabels();
                SparseArray<ImageView> slots = new SparseArray<>(photos.size());
                List<Uri> temp = new ArrayList<>(photos.size());
                // Builds the preview data: remote URLs are parsed as they are and local paths
                // become file URIs, with each slot's ImageView keyed by its index.
                for (int i = 0; i < photos.size() && i < photoSlots.length; i++) {
                    String url = photos.get(i);
                    if (url.startsWith("http")) {
                        temp.add(Uri.parse(url));
                    }else {
                        temp.add(Uri.fromFile(new File(url)));
                    }

                    slots.put(i, photoSlots[i].image);
                }
                listener.bindImages(slot, slots, temp);
            }
            return;
        }
        (new BottomSelectDialog(getActivity())).setItems(getString(R.string.add_house_take_photo), getString(R.string.select_album))
                .setOnClickListener((dialog, which) -> onPhotoSourceChosen(dialog, which)).show();
    }

    /**
     * Choice 0 is the camera and 1 the album; when the permission is missing, an explanation
     * dialog is shown first and the action continues only when the user confirms. The chooser is
     * dismissed in every case.
     */
    private void onPhotoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            if (!BluetoothChecker.hasCameraAccess(getActivity())) {
                (new BluetoothTipDialog()).requestStorageOrCameraForHouse(getActivity(), new BluetoothTipDialog.SureClickListener() {
                    @Override
                    public void onSureClick() {
                        takePhoto();
                    }
                });
            } else {
                takePhoto();
            }
        } else if (which == 1) {
            if (!BluetoothChecker.hasStoragePermission(getActivity())) {
                (new BluetoothTipDialog()).requestStorageForHouse(getActivity(), new BluetoothTipDialog.SureClickListener() {
                    @Override
                    public void onSureClick() {
                        requestGalleryPermission();
                    }
                });
            } else {
                requestGalleryPermission();
            }
        }
        dialog.dismiss();
    }

    /**
     * The form is complete only with at least one photo, a room name, a non-empty non-zero price,
     * a layout text and an address; a missing binding or selection also counts as incomplete.
     */
    public boolean isFormValid() {
        return binding != null &&
                roomSelection != null &&
                !roomSelection.getLabels().isEmpty() &&
                !TextUtils.isEmpty(roomSelection.getCustomName()) &&
                !HouseRentOptions.isEmptyOrZero(binding.priceInput.getText()) &&
                !TextUtils.isEmpty(roomSelection.getLayoutText()) &&
                !TextUtils.isEmpty(roomSelection.getAddress());
    }

    /**
     * If the view is already bound the form is filled now and the flag cleared; otherwise initData
     * performs the fill once the binding exists.
     */
    public void setRoomData(DoorRoomSelection room, boolean fill) {
        this.roomSelection = room;
        this.pendingFill = fill;
        if (pendingFill && binding != null) {
            pendingFill = false;
            fillForm();
        }
    }

    /**
     * The price is parsed with a 0.0 fallback and formatted with at most two decimals and no
     * trailing zeros: "1200.50" becomes "1200.5", and an empty field becomes "0". The note is
     * written into the same selection object that is returned.
     */
    public DoorRoomSelection getRoomWithRent() {
        DecimalFormat df = new DecimalFormat("#.##");
        roomSelection.setNote(df.format(IdUtils.parseDouble(binding.priceInput.getText().toString(), 0.0)));
        return roomSelection;
    }

    /**
     * Remote photos load a 200x200 resized URL as a thumbnail alongside the full URL; local files
     * skip the disk cache and are center-cropped. An empty path leaves the view unchanged.
     */
    public final void loadPhoto(String path, ImageView photo) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("http")) {
                String thumb = OssImageUtils.getResizedUrl(path, 200, 200);
                com.lordavo.mobile.modules.houserent.utils.ImageLoader.loadThumbnailBitmap(getActivity(), path, thumb,
                        RequestOptions.centerCropTransform(), photo, 0);
            } else {
                ImageRequestFactory.with(photo).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop().into(photo);
            }
        }
    }

    public void setListener(ImageGridListener listener) {
        this.listener = listener;
    }

    public final void applyHighlight(int size, String value, TextView textView) {
        HouseRentOptions.setHighlightedText(size, value, textView);
    }

    /**
     * Links one slot view to its fixed index: the delete button removes that photo, and the image
     * opens a preview or the photo chooser.
     */
    public class PhotoSlotHolder implements View.OnClickListener {
        public View slotView;
        public ImageView image;
        public ImageView deleteButton;
        public int index;

        public PhotoSlotHolder(View slotView, int index) {
            this.slotView = slotView;
            image = slotView.findViewById(R.id.image);
            deleteButton = slotView.findViewById(R.id.delete);
            image.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (v == deleteButton) {
                removePhotoFor(HouseEditFragment.this, index);
            } else {
                onPhotoSlotClicked(image, index);
            }
        }
    }

    public class PriceInputFilter extends SimpleTextWatcher implements InputFilter {
        public EditText editText;
        /**
         * Position of the '.' in the last accepted text, or -1 when there is none; recomputed in
         * afterTextChanged and read by filter for the next edit.
         */
        public int dotIndex = -1;
        public CharSequence lastText;

        public PriceInputFilter(EditText editText) {
            this.editText = editText;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source == null || source.length() == 0) {
                return source;
            }

            // Into an empty field, a whole string such as a paste or setText is accepted if it is
            // "digits.digits" with 1 to 6 integer digits and at most 2 decimals: "123.45" passes,
            // while ".5" and "1234567.5" are rejected. All-digit strings go on to the length
            // checks below.
            if (dest == null || dest.length() == 0) {
                if (!TextUtils.isDigitsOnly(source)) {
                    String[] arr = source.toString().split("\\.");
                    if (arr.length == 2 && arr[0].length() != 0 && TextUtils.isDigitsOnly(arr[0]) && TextUtils.isDigitsOnly(arr[1]) && arr[1].length() <= 2 && arr[0].length() <= 6) {
                        return source;
                    }
                    return "";
                }
            }

            // A single '.' while none exists is refused at the start of the field and accepted
            // anywhere else.
            if (dotIndex == -1 && source.length() == 1 && source.charAt(0) == '.') {
                if (dstart == 0) {
                    return "";
                }
                return source;
            }

            // Any other non-digit input is refused, including a second '.'.
            if (!TextUtils.isDigitsOnly(source)) {
                return "";
            }

            int destLength = 0;
            if (dest != null) {
                destLength = dest.length();
            }

            // After the dot, at most two decimals fit. With "12.3" (dotIndex 2, length 4), typing
            // one digit gives 1+4-2=3 and is allowed, making "12.34"; the next digit gives 1+5-2=4
            // and is refused.
            if (dotIndex > 0 && dstart >= dotIndex && source.length() + destLength - dotIndex > 3) {
                return "";
            }

            // Without a dot the whole value is capped at six digits: typing into "123456" gives
            // 1+6=7 and is refused.
            if (dotIndex == -1 && source.length() + destLength > 6) {
                return "";
            }

            // the integer part before the '.' stays within 6 digits
            if (dstart < dotIndex && dotIndex + source.length() > 6) {
                return "";
            }
            return source;
        }

        @Override
        public void afterTextChanged(Editable s) {
            CharSequence text = s;
            // strip leading zeros, keeping one zero before a '.'
            if (text.length() > 1 && text.charAt(0) == '0') {
                int len = s.length();
                int firstNonZero = 1;
                // The loop finds where to cut the leading zeros: "007" cuts at 2 to "7", "00.5"
                // cuts at 1 to "0.5", "00" keeps the last zero as "0", and "0.5" gives 0 and stays
                // unchanged.
                for (int i = 1; i <= len - 1; i++) {
                    if (s.charAt(i) == '0') {
                        if (i != (len - 1)) {
                            firstNonZero = i + 1;
                        }
                    } else if (s.charAt(i) == '.') {
                        firstNonZero -= 1;
                        break;
                    } else {
                        break;
                    }
                }
                if (firstNonZero != 0) {
                    text = text.subSequence(firstNonZero, text.length());
                }
            }
            // a leading '.' is not allowed: restore the previous text
            if (text.length() != 0 && text.charAt(0) == '.') {
                // Calling setText here runs this watcher again for the restored text before the
                // outer call continues.
                editText.setText(lastText);
                if (lastText != null) {
                    editText.setSelection(lastText.length());
                }
                text = lastText;
            } else if (text != s) {
                editText.setText(text);
                editText.setSelection(text.length());
            }

            // without a '.', keep at most 6 digits
            if (text != null && indexOfDot(text) == -1 && text.length() > 6) {
                // The cut value is written back with the cursor placed after the sixth digit.
                text = text.subSequence(0, 6);
                editText.setText(text);
                editText.setSelection(6);
            }
            // lastText is kept for the leading-'.' restore, and dotIndex for the filter's next
            // checks.
            lastText = text.toString();
            dotIndex = indexOfDot(text);
            ImageGridListener listener = HouseEditFragment.this.listener;
            if (listener != null) {
                listener.onChange();
            }
        }

        /**
         * Returns the index of the first '.', or -1 for null or a text without one.
         */
        public final int indexOfDot(CharSequence charSequence) {
            if (charSequence == null) {
                return -1;
            }
            for (int i = 0; i < charSequence.length(); i++) {
                if (charSequence.charAt(i) == '.') {
                    return i;
                }
            }
            return -1;
        }
    }
}
