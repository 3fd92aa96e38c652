package braberio.renvefen.com.httpclient.entity;

import com.renvefen.braberio.app.entity.Version;

/**
 * The newest app version the server offers (the body of VersionRsp): the program's Version
 * under the name the login screen's upgrade prompt uses.
 */
public class VersionEntity extends Version {
}
