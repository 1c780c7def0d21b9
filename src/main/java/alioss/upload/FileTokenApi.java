package alioss.upload;

import bj.HttpPost;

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
    @HttpPost("bsh/backend/fileToken/v18")
    Call<BshHttpResponse2<FileTokenObject>> getFileToken();

}
