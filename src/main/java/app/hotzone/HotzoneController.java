package app.hotzone;

/** Knows the sponsored hotspot the reader is in; currentHotspot is null while there is none. */
public class HotzoneController {
    public Hotspot currentHotspot;

    /** A sponsored place: its id and its sponsor's industry, either possibly empty. */
    public static class Hotspot {
        public final String hotspotId;
        public final String industry;

        public Hotspot(String hotspotId, String industry) {
            this.hotspotId = hotspotId;
            this.industry = industry;
        }
    }
}
