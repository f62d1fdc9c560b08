// Stand-in for RxHttp's rxhttp.wrapper.param.FormParam (not served by any registry): a form POST, multipart/form-data after setMultiForm() or addFile().
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FormParam extends Param {
    private boolean multiForm;
    private final List<String[]> files = new ArrayList<>();

    FormParam(String url) {
        super(url, false);
    }

    public FormParam setMultiForm() {
        multiForm = true;
        return this;
    }

    public FormParam addFile(String key, String path) {
        multiForm = true;
        files.add(new String[]{key, path});
        return this;
    }

    @Override
    RequestBody buildBody() throws java.io.IOException {
        if (!multiForm) return super.buildBody();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach((k, v) -> body.addFormDataPart(k, String.valueOf(v)));
        for (String[] f : files) {
            File file = new File(f[1]);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart(f[0], file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        return body.build();
    }
}
