// Stand-in for LiveChat's in-app chat configuration (chat service, not served by any reachable
// registry): holds the licence, group and visitor values.
package com.livechatinc.inappchat;

public class ChatWindowConfiguration {
    public final String licenceNumber;
    public final String groupId;
    public final String visitorName;
    public final String visitorEmail;

    private ChatWindowConfiguration(Builder builder) {
        licenceNumber = builder.licenceNumber;
        groupId = builder.groupId;
        visitorName = builder.visitorName;
        visitorEmail = builder.visitorEmail;
    }

    public static class Builder {
        private String licenceNumber;
        private String groupId;
        private String visitorName;
        private String visitorEmail;

        public Builder setLicenceNumber(String licenceNumber) {
            this.licenceNumber = licenceNumber;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setVisitorName(String visitorName) {
            this.visitorName = visitorName;
            return this;
        }

        public Builder setVisitorEmail(String visitorEmail) {
            this.visitorEmail = visitorEmail;
            return this;
        }

        public ChatWindowConfiguration build() {
            return new ChatWindowConfiguration(this);
        }
    }
}
