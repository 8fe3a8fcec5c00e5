/*
 * Holds visitor and device details and turns them into analytics request parameters. Callers set
 * the fields through the package-private setters, then buildRequestParams reads them all at once
 * to produce the account id, a "__utma" cookie string and, where known, screen size and colour
 * depth. Screen and colour fields start at -1, meaning unknown, and those parameters are left out
 * until a setter supplies a value.
 */
package app.game;

public abstract class TrackingContext {
    private String account;
    private int domainHash;
    private long firstVisitTimestamp;
    private int visitorId;
    private long currentVisitTimestamp;
    private long prevVisitTimestamp;
    private int colorDepth = -1;
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int visitCount;

    final void setAccount(String account) {
        this.account = account;
    }

    final void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }

    final void setDomainHash(int domainHash) {
        this.domainHash = domainHash;
    }

    final void setFirstVisitTimestamp(long firstVisitTimestamp) {
        this.firstVisitTimestamp = firstVisitTimestamp;
    }

    final void setPrevVisitTimestamp(long prevVisitTimestamp) {
        this.prevVisitTimestamp = prevVisitTimestamp;
    }

    final void setCurrentVisitTimestamp(long currentVisitTimestamp) {
        this.currentVisitTimestamp = currentVisitTimestamp;
    }

    final void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    final void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    final void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    final void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    RequestParams buildRequestParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("utmac", this.account);
        // The cookie value joins six fields with dots after a URL-encoded "="; with domainHash 7,
        // visitorId 42, timestamps 100, 100, 200 and visitCount 2 it gives
        // "__utma%3D7.42.100.100.200.2;".
        requestParams.put("utmcc", "__utma%3D" + this.domainHash + "." + this.visitorId + "." + this.firstVisitTimestamp + "." + this.prevVisitTimestamp + "." + this.currentVisitTimestamp + "." + this.visitCount + ";");
        // Screen size is sent only when both width and height have been set; with 240 and 320 it
        // gives "240x320".
        if (!(this.screenWidth == -1 || this.screenHeight == -1)) {
            requestParams.put("utmsr", this.screenWidth + "x" + this.screenHeight);
        }
        if (this.colorDepth != -1) {
            int i;
            StringBuffer append = new StringBuffer();
            int i2 = this.colorDepth;
            // Number of colours to bits per pixel
            switch (i2) {
                case 2:
                    i = 1;
                    break;
                case 4:
                    i = 2;
                    break;
                case 16:
                    i = 4;
                    break;
                case 256:
                    i = 8;
                    break;
                case 65536:
                    i = 16;
                    break;
                case 16777216:
                    i = 24;
                    break;
                default:
                    i = 32;
                    break;
            }
            requestParams.put("utmsc", append.append(i).append("-bit").toString());
        }
        return requestParams;
    }
}
