// Stand-in for Google Play Billing (com.android.billingclient): only the members this SDK calls.
// The stand-in holds in-app purchases only, so the product type asked for is not kept.
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
