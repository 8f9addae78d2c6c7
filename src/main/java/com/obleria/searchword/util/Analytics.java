package com.obleria.searchword.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Clase responsable de realizar analisis de uso en google analytics.
 *
 */
public abstract class Analytics {
	/**
	 * Realiza el envio de un evento de tipo {@link ScreenView} de nombre <code>page</code>.
	 * @param page Nombre del {@link ScreenView}.
	 */
	public static void sendScreenView(String page) {
		// Until initTracker runs, the tracker is null and sends are silently skipped.
		if (tracker != null) {
			tracker.setScreenName(page);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	/**
	 * Realiza el envio de un evento de nombre <code>evento</code>.
	 * @param evento Nombre del evento.
	 */
	public static void sendEvent(String evento) {
		if (tracker != null) {
			// The single name fills category, action and label alike.
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory(evento)
				.setAction(evento)
				.setLabel(evento)
				.build());
		}
	}
	/**
	 * Inicializa el tracker para capturar los eventos para google analytics.
	 * @param context Contexto de la aplicación.
	 */
	public static void initTracker(Context context) {
		analytics = GoogleAnalytics.getInstance(context);
		
        // debugMode selects a separate tracker id, which keeps its hits apart from release data.
        if (AdHolder.debugMode) {
            tracker = analytics.newTracker("DEBUG-MODE");
        }
        else {
            tracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
	}
	/**
	 * Instancia del objeto Analytics.
	 */
	private static GoogleAnalytics analytics;
	
	/**
	 * Tracker que se utilizará para enviar los eventos.
	 */
	private static Tracker tracker;
}
