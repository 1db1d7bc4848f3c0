/*
 * Sends one HTTP request with Apache's DefaultHttpClient and returns the response body as text.
 * With no params it sends a GET to the bare URL; otherwise it sends a URL-encoded form POST. Any
 * status other than 200 becomes an IOException carrying the status line.
 */
package app.network;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpApi {

    // A GET when params is null, else a POST of params; returns the body of an OK answer.
    public static String sendRequest(String url, List<NameValuePair> params) throws IOException {
        HttpUriRequest request;
        if (params == null) {
            request = new HttpGet(url);
        } else {
            HttpPost post = new HttpPost(url);
            // The form values are sent UTF-8 encoded in the body, so none of them appear in the
            // URL. An empty, non-null list still produces a POST.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            request = post;
        }
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(request);
            String body = EntityUtils.toString(response.getEntity());
            // The body has already been read by this point, so an error answer's entity is
            // consumed, but only its status line reaches the caller.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                throw new IOException(response.getStatusLine().toString());
            return body;
        } finally {
            // Each call makes a new client. This line shuts it down on success and on any
            // exception.
            client.getConnectionManager().shutdown();
        }
    }
}
