package com.evbefen.common.object;

/**
* GalleryInfo
*
* The GalleryInfo class includes the infomation of the gallery, for example number of templates allowed by license and number of templates used, etc.
*/
public class GalleryInfo
{
    /**
     * This starts at 0 and is only what the caller set, with no check against the used counts.
     */
    protected int numberTemplateAllowedByLicense;

    
    /// <summary>
    /// The number of templates that already used by this library (not include templates
    /// that have been deleted). (default: 0)
    /// </summary>
    protected int numberTemplateUsedByAllProcesses;

    /// <summary>
    /// The number of templates that already used by current process (not include templates
    /// that have been deleted). (default: 0)
    /// </summary>
    protected int numberTemplateUsedByCurrentProcess;

    /// <summary>
    /// Initializes a new instance of the <see cref="GalleryInfo"/> class.
    /// </summary>
    public GalleryInfo()
    {
        // All counts start at 0. The setters accept any int, including negatives, and do not check
        // that the current-process count stays within the all-process count.
        numberTemplateAllowedByLicense = 0;
        numberTemplateUsedByAllProcesses = 0;
        numberTemplateUsedByCurrentProcess = 0;
    }

    /// <summary>
    /// This is a property method to set number of templates allowed by license.
    /// </summary>
    /// <value>
    /// The number of templates allowed by license.
    /// </value>
    public void setNumberTemplateAllowedByLicense(int value)
    {
    	numberTemplateAllowedByLicense = value;  
    }
    
    public int getNumberTemplateAllowedByLicense()
    {
        return numberTemplateAllowedByLicense;
    }


    /// <summary>
    /// Gets the number of templates that already used by this library.
    /// </summary>
    /// <returns>The number of templates that already used by this library.</returns>
    public int getNumberTemplateUsedByAllProcesses()
    {
        return this.numberTemplateUsedByAllProcesses;
    }
    
    /// <summary>
    /// Sets the number of templates that already used by this library (not include templates that have been deleted).
    /// </summary>
    /// <param name="numberTemplateUsedByAllProcesses">Number of templates that already used by this library.</param>
    public void setNumberTemplateUsedByAllProcesses( int numberTemplateUsedByAllProcesses )
    {
        // This count covers all processes, so it can be larger than
        // numberTemplateUsedByCurrentProcess.
        this.numberTemplateUsedByAllProcesses = numberTemplateUsedByAllProcesses;
    }


    /// <summary>
    /// Sets the number of templates that already used by current process (not include templates that have been deleted).
    /// </summary>
    /// <param name="numberTemplateUsedByCurrentProcess">Number of templates that already used by current process.</param>
    public void setNumberTemplateUsedByCurrentProcess( int numberTemplateUsedByCurrentProcess )
    {
        this.numberTemplateUsedByCurrentProcess = numberTemplateUsedByCurrentProcess;
    }

    /// <summary>
    /// Gets the number of templates that already used by current process.
    /// </summary>
    /// <returns>The number of templates that already used by current process.</returns>
    public int getNumberTemplateUsedByCurrentProcess()
    {
        return this.numberTemplateUsedByCurrentProcess;
    }

}
