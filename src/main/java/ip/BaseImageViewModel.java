/*
 * Subclasses pass their four dependencies up once. The fields are public and final, so any code
 * holding the view model reads the same instances for its whole life.
 */
package ip;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import snapedit.app.remove.repository.SubscriptionRepository;

import xp.DispatcherProvider;

import yp.ImageFileManager;

/**
 * The services that view models of image screens share.
 */
public abstract class BaseImageViewModel extends ViewModel {
    public final ImageFileManager imageFileManager;
    public final SubscriptionRepository subscriptionRepository;
    public final Context context;
    public final DispatcherProvider dispatcher;

    protected BaseImageViewModel(ImageFileManager imageFileManager, SubscriptionRepository subscriptionRepository,
            Context context, DispatcherProvider dispatcher) {
        // Arguments are stored as given; nothing is checked for null.
        this.imageFileManager = imageFileManager;
        this.subscriptionRepository = subscriptionRepository;
        this.context = context;
        this.dispatcher = dispatcher;
    }
}
