package com.pelnelix.ventures.devkit.oss;

/**
 * Where uploads go: an Aliyun OSS bucket (endpoint, bucket and the STS address that signs the
 * upload), or a Huawei OBS bucket (obsBucket with its server and keys).
 */
public class OssConfig {
    public String endPoint;
    public String bucket;
    public String stsUrl;

    public String obsBucket;
    public String obsEndPoint;
    public String obsAccessKeyId;
    public String obsSecretAccessKey;
}
