package androidx.fragment.app;

/** Stand-in for androidx's Fragment: only its text is used. */
public class Fragment {
}
