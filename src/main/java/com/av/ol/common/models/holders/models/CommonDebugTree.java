package com.av.ol.common.models.holders.models;

import androidx.annotation.NonNull;

import com.av.ol.common.interfaces.DebugTreeListener;

import timber.log.Timber;

/**
 * Jde o spolecny DebugTree pro <b>Timber</b>.
 * <p/>
 * Pokud je nastaven {@link DebugTreeListener} (neni null), tak se mu preda kazda log zprava a pak se zaloguje standardne.
 *
 * @see Timber
 * @see DebugTreeListener
 */
public class CommonDebugTree extends Timber.DebugTree
{
    /**
     * Je to objekt, kteremu pri kazdem {@link #log(int, String, String, Throwable)} predame log zpravu.
     * Nastavuju ho pres konstruktor.
     *
     * @see DebugTreeListener
     */
    private final DebugTreeListener listener;

    /**
     * V konstruktoru si ulozime instanci {@link #listener}.
     *
     * @param listener Je to interface, kteremu se predavaji log zpravy. Muze byt null.
     * @see DebugTreeListener
     */
    public CommonDebugTree(DebugTreeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Called for every Timber message. The listener sees the message before the standard Logcat
     * output, so a listener that throws stops the default logging. With a null listener, only the
     * default logging runs.
     */
    @Override protected void log(int priority, String tag, @NonNull String message, Throwable throwable)
    {
        // vzdy zkusime zavolat listener
        if(listener != null) listener.log(priority, tag, message, throwable); // nezavolame, pokud neni nastaveny
        // pak standardne logujeme
        super.log(priority, tag, message, throwable);
    }
}
