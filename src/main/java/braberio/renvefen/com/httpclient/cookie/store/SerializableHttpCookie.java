package braberio.renvefen.com.httpclient.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    private transient final Cookie cookie;

    private transient Cookie decodedCookie;

    public SerializableHttpCookie(Cookie cookie) {

        this.cookie = cookie;
    }

    public Cookie getCookie() {

        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }

        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        out.writeObject(cookie.a());
        out.writeObject(cookie.b());
        out.writeLong(cookie.d());
        out.writeObject(cookie.f());
        out.writeObject(cookie.g());
        out.writeBoolean(cookie.i());
        out.writeBoolean(cookie.h());
        out.writeBoolean(cookie.e());
        out.writeBoolean(cookie.c());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        in.readBoolean();


        Cookie.Builder builder = new Cookie.Builder()
                .a(name)
                .b(value)
                .expiresAt(expiresAt);


        builder = hostOnly ? builder.d(domain) : builder.c(domain);


        builder = builder.e(path);
        builder = secure ? builder.a() : builder;
        builder = httpOnly ? builder.b() : builder;


        decodedCookie = builder.c();
    }
}
