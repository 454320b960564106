// Stand-in for AWS AppSync (com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient): answers GetSmartersPro on this machine.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.amplify.generated.graphql.GetSmartersProQuery;
import com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider;
import com.amazonaws.regions.Regions;

/**
 * No AppSync service is reachable here. The query is answered with the server URL setting the client was built with
 * (the app's setting, pointed at the stand-in server on this machine) as the panel URL.
 */
public class AWSAppSyncClient {
    private final String serverUrl;

    private AWSAppSyncClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AppSyncQueryCall<GetSmartersProQuery.Data> query(GetSmartersProQuery query) {
        return new AppSyncQueryCall<>(new GetSmartersProQuery.Data(new GetSmartersProQuery.GetSmartersPro2(serverUrl)));
    }

    public static class Builder {
        private String serverUrl;

        public Builder context(Context context) {
            return this;
        }

        /**
         * The API key, like the context and region, is dropped here; AppSync uses them to reach
         * and authorise its endpoint.
         */
        public Builder apiKey(BasicAPIKeyAuthProvider provider) {
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder region(Regions region) {
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(serverUrl);
        }
    }
}
