package us.sysario.smokingit;

// WhistleActivity2 at its default settings, as it is started without extras.
public class WhistleActivity extends WhistleActivity2 {
}
