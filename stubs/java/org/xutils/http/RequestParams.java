// Stand-in for xUtils3's RequestParams: url, parameters, headers, body, method, timeouts, download path.
package org.xutils.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike xUtils3, there is no addQueryStringParameter or addBodyParameter; HttpManager decides
 * where addParameter values go.
 */
public class RequestParams {
    private final String uri;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String bodyContent;
    private boolean asJsonContent;
    private HttpMethod method;
    private String saveFilePath;
    private boolean autoRename;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addParameter(String name, Object value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(name, value));
    }

    public List<Map.Entry<String, Object>> getParams() {
        return params;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    /**
     * Stored but never read, so a download always lands at the exact save path; xUtils3 may
     * instead take the file name the server sends.
     */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(uri);
        for (Map.Entry<String, Object> e : params) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(e.getValue());
        }
        if (bodyContent != null) {
            sb.append(" body=").append(bodyContent);
        }
        return sb.toString();
    }
}
