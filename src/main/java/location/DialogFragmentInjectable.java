package location;

public interface DialogFragmentInjectable {
    void injectDialogFragment(DialogFragmentContract fragment);
}
