// Stand-in for the LINE SDK's LineApiResponse: data, or no data on failure.
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final R responseData;

    public LineApiResponse(R responseData) {
        this.responseData = responseData;
    }

    public boolean isSuccess() {
        return responseData != null;
    }

    public R getResponseData() {
        return responseData;
    }
}
