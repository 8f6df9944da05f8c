package app.session.sync;

/** The outcome of one WebUtils call: success is true for an HTTP 2xx answer. */
public class WebResponse {
    public boolean success;
    public int code;
    public String body = "";
}
