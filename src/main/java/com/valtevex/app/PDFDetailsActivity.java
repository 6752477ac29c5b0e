package com.valtevex.app;

/**
 * A document of the library (name, type "online", url), shown as LoadPDFActivity shows a lesson's.
 */
public class PDFDetailsActivity extends LoadPDFActivity {
}
