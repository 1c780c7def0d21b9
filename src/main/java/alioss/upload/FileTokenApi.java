package alioss.upload;

import retrofit2.http.POST;

import com.lordavo.mobile.business.alioss.FileTokenObject;
import com.lordavo.mobile.model.BshHttpResponse2;

import retrofit2.Call;

/**
 * 文件存储服务
 */
public interface FileTokenApi {

    /**
     * 获取文件Token
     */
    @POST("bsh/backend/fileToken/v18")
    Call<BshHttpResponse2<FileTokenObject>> getFileToken();

}
