package com.evbefen.common.object;

/**
 * This pairs a gallery ID with a template. -1 marks an ID that has not been set yet.
 */
public class EnrollTemplate
{
    /**
    * Gallery ID (default: -1)
    */
    protected long templateId;
    
    /**
    * IRIS Template
    */
    protected Template template;
    
    /**
    * The constructor of EnrollTemplate
    *
    * 1. Description
    * <ul>
    * <li> It initializes the class EnrollTemplate with default values. </li>
    * </ul>
    * 2. Remark
    * <ul>
    * <li> It includes the Gallery ID parameter and IRIS Template.</li>
    * </ul>
    */
    public EnrollTemplate()
    {
        templateId = -1;
        // A fresh Template is created so getTemplate never returns null on a new object.
        // setTemplate can still store null.
        template = new Template();
    }
    
    /**
    * This is a property method to set Gallery ID.
    *
    * 1. Description
    * <ul>
    * <li> It sets Gallery ID from input parameter.</li>
    * </ul>
    * @param id     Gallery ID
    */
    public void setTemplateID(long id)
    {
        this.templateId = id;
    }
    
    /**
    * This is a property method to return Gallery ID.
    *
    * 1. Description
    * <ul>
    * <li> It returns Gallery ID.</li>
    * </ul>
    * @return Gallery ID
    */
    public long getTemplateID()
    {
        return templateId;
    }
    
    /**
    * This is a property method to set IRIS Template.
    *
    * 1. Description
    * <ul>
    * <li> It sets IRIS Template from input parameter.</li>
    * </ul>
    * @param value     IRIS Template
    */
    public void setTemplate(Template value)
    {
        // This stores the reference itself, so later changes to the caller's Template show up
        // here.
        this.template = value;
    }
    
    /**
    * This is a property method to return IRIS Template.
    *
    * 1. Description
    * <ul>
    * <li> It returns IRIS Template.</li>
    * </ul>
    * @return IRIS Template
    */
    public Template getTemplate()
    {
        return template;
    }
}
