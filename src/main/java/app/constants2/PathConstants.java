/*
 * Static paths for the app's cache tree, all built once when the class loads, from the cache
 * directory of the running application. The update package, the temp and camera folders, and the
 * image folder all sit under baseDir.
 */
package app.constants2;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.CacheDirUtils;

public abstract class PathConstants {

    public static String headPortraitKey = "head_portrait";
    public static String  deleteHintKey = "delHint";

    /**
     * 缓存根目录 .../BshApp
     */
    public static String baseDir = CacheDirUtils.getCacheDirPath(BaseApplication.getRealApplication()) + "/BshApp";

    /**
     * 升级包下载的路径
     */
    public static String updateApkPath = baseDir + "/updata.apk";

    /**
     * 临时缓存目录
     */
    public static String tempDirPath = baseDir + "/tempdata";
    /**
     * 照片暂时存放处
     */
    public static final String cameraDir = tempDirPath + "/Camera/";

    /**
     * Pictures saved from the app.
     */
    public static final String IMAGE_DIR = baseDir + "/image/";

    public static boolean hasShownHint = false;

}
