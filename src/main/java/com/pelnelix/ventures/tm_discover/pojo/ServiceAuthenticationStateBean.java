package com.pelnelix.ventures.tm_discover.pojo;

/**
 * Whether a service needs the member's consent and whether it was given; the consent text and the
 * service's picture for the consent page.
 */
public class ServiceAuthenticationStateBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int authorize_required;
        private int authorize_status;
        private String service_img;
        private String authorize_info;

        public int getAuthorize_required() {
            return authorize_required;
        }

        public int getAuthorize_status() {
            return authorize_status;
        }

        public String getService_img() {
            return service_img;
        }

        public String getAuthorize_info() {
            return authorize_info;
        }
    }
}
