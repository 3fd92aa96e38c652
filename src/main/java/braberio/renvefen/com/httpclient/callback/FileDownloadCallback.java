package braberio.renvefen.com.httpclient.callback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import braberio.renvefen.com.daobase.db.entity.VoiceMsgDownEvent;
import okhttp3.Response;

/**
 * Saves a downloaded message file (a voice message) as dir/name, then tells the chat screens
 * (VoiceMsgDownEvent) where the message's file now is.
 */
public abstract class FileDownloadCallback extends HttpCallback<File> {

    private final String dir;
    private final String name;
    private final String msgId;

    public FileDownloadCallback(String dir, String name, String msgId) {
        this.dir = dir;
        this.name = name;
        this.msgId = msgId;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File file = save(response, new File(dir, name));
        // The event is posted from the request's thread, before onResponse runs on the main
        // thread.
        EventBus.getDefault().post(new VoiceMsgDownEvent(msgId, file.getAbsolutePath()));
        return file;
    }

    /** Writes the response's body to file, making its folder where it is missing. */
    public static File save(Response response, File file) throws IOException {
        // Missing folders are created. An existing file of that name is overwritten.
        file.getParentFile().mkdirs();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[4096];
            // Copies the body in 4 KB chunks until read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            // Both streams are closed even when the copy fails, and the exception still reaches
            // onError.
            out.close();
            in.close();
        }
        return file;
    }
}
