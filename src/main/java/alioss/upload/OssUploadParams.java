/*
 * Mutable holder describing one storage object and its local file; toString prints only the
 * bucket, object name and processing parameters, leaving out the endpoint and local path.
 */
package alioss.upload;

public class OssUploadParams {
    // 阿里云 endpoint
    public String endpoint;

    // bucketName
    public String bucket;

    // 阿里云上传路径
    public String objectName;

    // 本地文件路径
    public String localPath;

    // 图片处理参数
    public String xOssProcess;

    @Override
    public String toString() {
        return "{" +
                "bucket='" + bucket + '\'' +
                ", objectName='" + objectName + '\'' +
                ", xOssProcess='" + xOssProcess + '\'' +
                '}';
    }
}
