package device.info;

import common.net.NetworkRequests;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Posts forms to the app's host, with the app's request headers.
 */
public class NetworkClient {

    /**
     * Returns the answer's body; throws when the host can't be reached.
     */
    public String post(String path, Map<String, String> form) throws IOException {
        Retrofit retrofit = NetworkRequests.getInstance();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        Request request = new Request.Builder().url(retrofit.baseUrl().resolve(path)).post(body.build()).build();
        try (Response response = retrofit.callFactory().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
