/*
 * Extends OpenSAML's AuthnRequest unmarshaller. An IssueInstant attribute that has no namespace
 * and a non-empty value is parsed with SamlUtils.parseDateTime instead of the parent's handling.
 * Every other attribute, including an empty IssueInstant, is passed to the parent.
 */
package com.melnelor.dasc.saml2.unmarshall;

import com.melnelor.dasc.saml2.SamlUtils;
import com.google.common.base.Strings;

import org.opensaml.core.xml.XMLObject;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.opensaml.saml.saml2.core.RequestAbstractType;
import org.w3c.dom.Attr;

public class AuthnRequestUnmarshaller extends org.opensaml.saml.saml2.core.impl.AuthnRequestUnmarshaller {


    @Override
    protected void processAttribute(XMLObject samlObject, Attr attribute) throws UnmarshallingException {
        final RequestAbstractType request = (RequestAbstractType) samlObject;
        // 不带namespace的属性进行特殊处理
        if (attribute.getNamespaceURI() == null) {
            // Both conditions must hold. An empty value falls through to the superclass instead of
            // reaching the custom parser.
            if (attribute.getLocalName().equals(RequestAbstractType.ISSUE_INSTANT_ATTRIB_NAME)
                    && !Strings.isNullOrEmpty(attribute.getValue())) {
                request.setIssueInstant(SamlUtils.parseDateTime(attribute.getValue()));
            } else {
                super.processAttribute(samlObject, attribute);
            }
        } else {
            super.processAttribute(samlObject, attribute);
        }
    }
}
