package braberio.renvefen.com.find.ui.fragment;

import com.renvefen.braberio.ui.fragment.TabFragment5;

/**
 * People nearby: the program's nearby tab (the members of the other sex in the member's city),
 * under the name the find module's screen hosts it by.
 */
public class NearByFragment extends TabFragment5 {
}
