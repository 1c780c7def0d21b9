/*
 * Static launchers that open auth, face and pay screens by ARouter path, packing each screen's
 * arguments into a Bundle or into postcard extras. Most calls pass through the helpers at the
 * bottom. openRouteWithBundle and openRouteForResult handle direct routes. openCommonFragment and
 * openFragmentContainer handle screens hosted by the shared /commonPage/fragmentContainer route,
 * which learns which fragment to show from its path extra. No state is kept between calls.
 */
package app.route.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;

public abstract class AuthRouter {

    /**
     * Sends the request under data together with the confirm layout id, which the shared
     * navigation container reads as customLayoutId. The two other openAuthContainer variants
     * differ only in layout and in how the route is started.
     */
    public static void openAuthContainerWithData(Parcelable authHouseRequest) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", authHouseRequest);
        bundle.putInt("customLayoutId", R.layout.auth_container_other_confirm);
        openRouteWithBundle("/authManager/navigationContainer", bundle);
    }

    public static void openAuthContainer() {
        Bundle bundle = new Bundle();
        bundle.putInt("customLayoutId", R.layout.auth_container_other);
        openRouteWithBundle("/authManager/navigationContainer", bundle);
    }

    /**
     * Starts the container for result from the given Activity with request code 1200, so the
     * answer arrives in that Activity's onActivityResult under 1200 and must be matched there.
     */
    public static void openAuthContainerForResult(Activity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("customLayoutId", R.layout.auth_container_choose_department);
        openRouteForResult(context, "/authManager/navigationContainer", 1200, bundle);
    }

    /**
     * Opens the modify-time fragment in edit mode, sending only isModify true and recordId;
     * openModifyAuthTime sends the person's details without isModify.
     */
    public static void openModifyAuthTimeForRecord(String visitId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isModify", true);
        bundle.putString("recordId", visitId);
        openFragmentContainer("/appauth/fragment/modifyAuthTime", bundle);
    }

    public static void openModifyAuthTime(String visitId, String name, String phone, String idCard) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", visitId);
        bundle.putString("name", name);
        bundle.putString("authPhone", phone);
        bundle.putString("authType", idCard);
        openFragmentContainer("/appauth/fragment/modifyAuthTime", bundle);
    }

    public static void openSelfHelpAuthList() {
        openRoute("/selfHelpAuth/applyList");
    }

    public static void openAuthFamily() {
        ARouter.getInstance().build("/authManager/authFamily").navigation();
    }

    public static void openMyRoom() {
        openCommonFragment("/authManager/fragment/myRoom");
    }

    public static void openFaceCollect(String roomId, String unitId, String endDate, String remainDays, String remainTimes, String houseId, String houseAndRoom) {
        ARouter.getInstance().build("/authManager/faceCollect")
                .withString("depId", roomId)
                .withString("roomId",endDate)
                .withString("unitId",unitId)
                .withString("faceQuality",remainDays)
                .withString("blur",remainTimes)
                .withString("faceAngle",houseId)
                .withString("faceScale",houseAndRoom).navigation();
    }

    public static void openSyvoVoAct() {
        ARouter.getInstance().build("/syvovo/selfauthauthact").navigation();
    }

    public static void openSyvoVoCommitResult() {
        openCommonFragment("/syvovo/fragment/commitResult");
    }

    /**
     * Extras are built only when info is present. With a null info the bundle stays null, and
     * ARouter's with ignores a null bundle, so the container still receives the fragment path but
     * no data.
     */
    public static void openFaceResult(String roomId, String unitId, String endDate, RoomFaceInfo info) {
        Bundle bundle = null;
        if (info != null) {
            bundle = new Bundle();
            bundle.putString("depId", endDate);
            bundle.putString("roomId", roomId);
            bundle.putString("unitId", unitId);
            bundle.putSerializable("data", info);
        }
        openFragmentContainer("/authManager/fragment/faceResult", bundle);
    }

    public static void openFaceOpenPay(String roomId, String unitId, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putString("depId", roomId);
        bundle.putString("roomId", endDate);
        bundle.putString("unitId", unitId);
        openFragmentContainer("/authManager/fragment/faceOpenPay", bundle);
    }

    public static void openFaceOpenPayResult(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("data", name);
        openFragmentContainer("/authManager/fragment/faceOpenPayResult", bundle);
    }

    public static void openFaceManager() {
        ARouter.getInstance().build("/authManager/faceManager").navigation();
    }

    public static void openPayTrack() {
        ARouter.getInstance().build("/authManager/payTrack").navigation();
    }

    public static void openAwardSuccess(String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("data", desc);
        openFragmentContainer("/appauth/fragment/awardSuccess", bundle);
    }

    /**
     * Hosts a fragment with no arguments; the container route reads the fragment route from its
     * path extra.
     */
    public static void openCommonFragment(String path) {
        ARouter.getInstance().build("/commonPage/fragmentContainer")
                .withString("path", path)
                .navigation();
    }

    /**
     * The bundle is attached first and path is written after it, because ARouter's with replaces
     * the postcard's bundle and would drop a path added earlier. As a result the caller's bundle
     * object itself gains the path key, and any path already in it is overwritten.
     */
    public static void openFragmentContainer(String path, Bundle bundle) {
        ARouter.getInstance().build("/commonPage/fragmentContainer")
                .with(bundle)
                .withString("path", path)
                .navigation();
    }

    public static void openRoute(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void openRouteWithBundle(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * The given Activity receives the result, and requestCode is passed through unchanged.
     */
    public static void openRouteForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }
}
